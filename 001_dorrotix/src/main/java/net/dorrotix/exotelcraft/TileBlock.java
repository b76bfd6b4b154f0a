/*
 * Base block type that registers each instance in static arrays indexed by its numeric id, so
 * per-id facts such as collision, light opacity and light level can be read without the instance.
 * The constructor claims the id slot and fills those arrays from overridable checks. Setter
 * methods then overwrite single entries and return this for chaining. Bounds stored by setShape
 * drive face culling, and most hooks are empty or return fixed defaults for subclasses to
 * override. Shared sound types are built from a string table that a static block fills before the
 * sound fields are created.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TileBlock extends Block
{
	private static String[] strings;
	
	static {
		// Must stay above the sound constants: static initializers run in textual order, so placed
		// below them this would leave strings null when they read it.
		initStrings();
	}
	
	public static final SoundType2 DEFAULT_SOUND = new SoundType2(strings[0], 1.0F, 1.0F);
	public static final SoundType2 GRASS_SOUND = new SoundType2(strings[1], 1.0F, 1.0F);
	public static final SoundType2 STONE_SOUND = new SoundType2(strings[2], 1.0F, 1.0F);
	public static final SoundType2 WOOD_SOUND = new SoundType2(strings[3], 1.0F, 1.0F);
	/**
	 * GLASS, METAL and SAND also use entry 0; METAL differs only in its pitch of 1.5.
	 */
	public static final SoundType2 GLASS_SOUND = new SoundType2(strings[0], 1.0F, 1.0F);
	public static final SoundType2 METAL_SOUND = new SoundType2(strings[0], 1.0F, 1.5F);
	public static final SoundType2 SAND_SOUND = new SandSoundType(strings[0]);
	public static final SoundType2 LEAVES_SOUND = new SoundType2(strings[4], 1.0F, 1.0F);
	public static final SoundType2 WOOL_SOUND = new WoolSoundType(strings[5]);
	/**
	 * Each table holds 256 slots, so ids run from 0 to 255; any other id makes the constructor
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static final TileBlock[] BY_ID = new TileBlock[256];
	public static final boolean[] CAN_OCCLUDE = new boolean[256];
	public static final boolean[] HAS_COLLISION = new boolean[256];
	public static final boolean[] IS_SOLID = new boolean[256];
	public static final int[] LIGHT_OPACITY = new int[256];
	public static final boolean[] IS_REPLACEABLE = new boolean[256];
	public static final int[] LIGHT_LEVEL = new int[256];
	
	static {
		for (int i = 0; i < 256; i++) {
			TileBlock tile = BY_ID[i];
		}
	}
	
	/**
	 * Returned by getVariant and so by getLightBlock unless overridden; zero unless the
	 * four-argument constructor sets it.
	 */
	public int variant;
	public final int id;
    /**
     * Block-local bounds, a full 0..1 cube after construction; setShape overwrites them and
     * shouldRenderFace compares them against 0 and 1.
     */
    public double minX;
    public double minY;
    public double minZ;
    public double maxX;
    public double maxY;
    public double maxZ;
	
	public SoundType2 stepSound = DEFAULT_SOUND;
	
	public float slipperiness = 1.0F;
	public final FlagState material;
	public float jumpFactor = 0.6F;
	
	protected TileBlock(int id, FlagState material, BlockBehaviour.Properties properties)
    {
		super(properties);
		// A second block with the same id is rejected, so each id maps to exactly one instance.
		if (BY_ID[id] != null) {
			throw new IllegalArgumentException("Tile " + id + " is already occupied by " + BY_ID[id] + " when adding " + this);
		} else {
			this.material = material;
			BY_ID[id] = this;
			this.id = id;
			this.setShape(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
			// isSolidBlock is overridable and is called during construction, so a subclass
			// override runs before that subclass's own fields are initialized. With the default
			// true, collision is on and opacity is 255.
			HAS_COLLISION[id] = this.isSolidBlock();
			LIGHT_OPACITY[id] = this.isSolidBlock() ? 255 : 0;
			// canOcclude is private and returns false, so this entry always starts false;
			// setOccludes writes a different table.
			IS_REPLACEABLE[id] = this.canOcclude();
			IS_SOLID[id] = false;
		}
	}
	
	protected TileBlock(int id, int variant, FlagState material, BlockBehaviour.Properties properties)
	{
		this(id, material, properties);
		// Assigned after the delegated constructor has already registered the block.
		this.variant = variant;
	}
	
	protected TileBlock setSoundType(SoundType2 soundType)
	{
		this.stepSound = soundType;
		return this;
	}
	
	protected TileBlock setLightOpacity(int opacity)
	{
		// Replaces the 0 or 255 the constructor derived from isSolidBlock.
		LIGHT_OPACITY[this.id] = opacity;
		return this;
	}
	
	protected TileBlock setLightLevel(float level)
	{
		// The 0..1 factor scales to 0..15 and the cast truncates: 0.5 gives 7, 1.0 gives 15.
		LIGHT_LEVEL[this.id] = (int)(15.0F * level);
		return this;
	}
	
	private boolean canOcclude()
	{
		return false;
	}

	public boolean isPathfindable()
	{
		return true;
	}
	
	public int getRenderShape()
	{
		return 0;
	}
	
	protected void setOccludes(boolean occludes)
	{
		CAN_OCCLUDE[this.id] = occludes;
	}
	
	public void setShape(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
	{
		this.minX = (double)minX;
		this.minY = (double)minY;
		this.minZ = (double)minZ;
		this.maxX = (double)maxX;
		this.maxY = (double)maxY;
		this.maxZ = (double)maxZ;
	}
	
	public float getShadeBrightness(TileLevelSource reader, int x, int y, int z)
	{
		return reader.getBrightness(x, y, z);
	}
	
	/**
	 * Sides map 0/1 to minY/maxY, 2/3 to minZ/maxZ and 4/5 to minX/maxX. A face whose bound is
	 * inset from the unit-cube edge always renders; for example maxY 0.5 on side 1 returns true.
	 * Otherwise the face renders only when the reader reports no solid tile at the given position.
	 */
	public boolean shouldRenderFace(TileLevelSource reader, int x, int y, int z, int side)
	{
		// These bit patterns are the IEEE 754 doubles 0.0 and 1.0.
		if(side == 0 && this.minY > Double.longBitsToDouble(0L))
		{
			return true;
		}
		else if(side == 1 && this.maxY < Double.longBitsToDouble(0x3ff0000000000000L))
		{
			return true;
		}
		else if(side == 2 && this.minZ > Double.longBitsToDouble(0L))
		{
			return true;
		}
		else if(side == 3 && this.maxZ < Double.longBitsToDouble(0x3ff0000000000000L))
		{
			return true;
		}
		else if(side == 4 && this.minX > Double.longBitsToDouble(0L))
		{
			return true;
		}
		else if(side == 5 && this.maxX < Double.longBitsToDouble(0x3ff0000000000000L))
		{
			return true;
		}
		else
		{
			return !reader.isSolidTile(x, y, z);
		}
	}
	
	public int getLightBlock(TileLevelSource reader, int x, int y, int z, int side)
	{
		// Chains through getExpectedState to getVariant; by default side and data are ignored and
		// the result is just variant.
		return this.getExpectedState(side, reader.getData(x, y, z));
	}
	
	public int getExpectedState(int side, int data)
	{
		return this.getVariant(side);
	}
	
	public int getVariant(int index)
	{
		return this.variant;
	}
	
	public AABB getVisualShape(TileLevel level, int x, int y, int z)
	{
		return null;
	}
	
	public void addCollisionBoxes(TileLevel level, int x, int y, int z, AABB box, ArrayList<AABB> list)
	{
		AABB collisionBox;
		// Adds the box from getCollisionBox only when it is non-null and intersects the query box;
		// with the default null, nothing is added.
		if ((collisionBox = this.getCollisionBox(level, x, y, z)) != null && box.intersects(collisionBox))
		{
			list.add(collisionBox);
		}
	}
	
	public AABB getCollisionBox(TileLevel level, int x, int y, int z)
	{
		return null;
	}
	
	public boolean isSolidBlock()
	{
		return true;
	}
	
	public boolean isSignalSource(int side, boolean flag)
	{
		// Ignores both arguments and defers to isRedstoneSignal.
		return this.isRedstoneSignal();
	}
	
	public boolean isRedstoneSignal()
	{
		return true;
	}
	
	public void animateTick(TileLevel level, int x, int y, int z, Random random)
	{
		
	}
	
	public void randomTick(TileLevel level, int x, int y, int z, Random random)
	{
		
	}
	
	public void onPlace(TileLevel level, int x, int y, int z, int state)
	{
		
	}
	
	public void onRemove(TileLevel level, int x, int y, int z, int state)
	{
		
	}
	
	public int getTickDelay()
	{
		return 10;
	}
	
	public void stepOn(TileLevel level, int x, int y, int z)
	{
		
	}
	
	public void fallOn(TileLevel level, int x, int y, int z)
	{
		
	}
	
	public int getDropCount(Random random)
	{
		return 1;
	}
	
	public int getDroppedItem(int state, Random random)
	{
		return this.id;
	}
	
	public void dropLoot(TileLevel level, int x, int y, int z, int state)
	{
		// spawnAfterBreak leads here, and this forwards to dropExperience with a factor of 1.0;
		// that method's default body does nothing.
		this.dropExperience(level, x, y, z, state, 1.0F);
	}
	
	public void dropExperience(TileLevel level, int x, int y, int z, int state, float experience)
	{
		
	}
	
	public float getBlastResistance(MarkerInterface3 explosion) {
		// explosionResistance is inherited from the platform block class; dividing by 5 turns, for
		// example, 30 into 6.
		return this.explosionResistance / 5.0F;
	}
	
	private boolean containsYZ(Vec3 vec)
	{
		// This and the two checks below test the vector against the stored bounds on two axes with
		// inclusive ends; a null vector gives false.
		if(vec == null)
		{
			return false;
		}
		else
		{
			return vec.y >= this.minY && vec.y <= this.maxY && vec.z >= this.minZ && vec.z <= this.maxZ;
		}
	}
	
	private boolean containsXZ(Vec3 vec)
	{
		if(vec == null)
		{
			return false;
		}
		else
		{
			return vec.x >= this.minX && vec.x <= this.maxX && vec.z >= this.minZ && vec.z <= this.maxZ;
		}
	}
	
	private boolean containsXY(Vec3 vec)
	{
		if(vec == null)
		{
			return false;
		}
		else
		{
			return vec.x >= this.minX && vec.x <= this.maxX && vec.y >= this.minY && vec.y <= this.maxY;
		}
	}
	
	public void onBlockBreak(TileLevel level, int x, int y, int z)
	{
		
	}
	
	public int getFlameOdds()
	{
		return 0;
	}
	
	public boolean canSurvive(TileLevel level, int x, int y, int z)
	{
		return false;
	}
	
	public boolean use(TileLevel level, int x, int y, int z, ModMarker player)
	{
		return false;
	}
	
	public void attack(TileLevel level, int x, int y, int z, MarkerInterface3 entity)
	{
		
	}
	
	public void onBlockPlaced(TileLevel level, int x, int y, int z, int state)
	{
		
	}
	
	public void triggerEvent(TileLevel level, int x, int y, int z, ModMarker player)
	{
		
	}
	
	public void onEntityInside(TileLevel level, int x, int y, int z, MarkerInterface3 entity, Vec3 vec)
	{
		
	}
	
	public void onNeighborUpdate(TileLevelSource reader, int x, int y, int z)
	{
		
	}
	
	public int getAnalogSignal(TileLevelSource reader, int x, int y, int z)
	{
		return 0xFFFFFF;
	}
	
	public boolean isPathable(TileLevelSource reader, int x, int y, int z, int pathType)
	{
		return false;
	}
	
	public boolean isRandomTickable()
	{
		return false;
	}
	
	public void onEntityLand(TileLevel level, int x, int y, int z, MarkerInterface3 entity)
	{
		
	}
	
	public boolean canBeReplacedFromBelow(TileLevel level, int x, int y, int z, int pathType)
	{
		return false;
	}
	
	public void onLoad()
	{
		
	}
	
	public void spawnAfterBreak(TileLevel level, int x, int y, int z, int state)
	{
		// Default break handling is the dropLoot chain, so overriding dropLoot or dropExperience
		// changes this too.
		this.dropLoot(level, x, y, z, state);
	}
	
	public boolean canBeReplaced(TileLevel level, int x, int y, int z)
	{
		return true;
	}
	
	/**
	 * Sound descriptor holding a name, volume and pitch; both name getters prefix "step.", so a
	 * name x yields step.x. SandSoundType and WoolSoundType override only getStepSoundName, so
	 * getStepSound still returns the prefixed form for them.
	 */
	public static class SoundType2 {
	      public final String name;
	      public final float volume;
	      public final float pitch;

	      public SoundType2(String name, float volume, float pitch) {
	         this.name = name;
	         this.volume = volume;
	         this.pitch = pitch;
	      }

	      public float getVolume() {
	         return this.volume;
	      }

	      public float getPitch() {
	         return this.pitch;
	      }

	      public String getStepSoundName() {
	         return "step." + this.name;
	      }
	   
	      public String getStepSound() {
	         return "step." + this.name;
	      }
	   }
	
	private static void fillStrings() {
		strings[0] = decodeString("".toCharArray(), 0xc7f30bda1f8e094eL ^ 0x5969f4d01baa0e1dL, -34905412);
		strings[1] = decodeString("".toCharArray(), 0x6e0e1ca1c9db87cL ^ 0x6b449156b640ba44L, -688592678);
		strings[2] = decodeString("".toCharArray(), 0xfc51d91c94d0e313L ^ 0x8d56e2389d4c96e1L, 2005162041);
		strings[3] = decodeString("".toCharArray(), 0x904e3c2f30127c7L ^ 0xe40eb8a8c31053c0L, 1601378474);
		strings[4] = decodeString("".toCharArray(), 0x67b13a3c61a84cc2L ^ 0x9d2357229f05c1a1L, -2143455909);
		strings[5] = decodeString("".toCharArray(), 0x13ea25d5a5cd14a5L ^ 0x497aa5b5ae7b03bcL, 772863635);

	}

	private static void initStrings() {
		// Size 6 matches the indices written in fillStrings and read by the sound constants.
		strings = new String[6];
		fillStrings();
	}
	
	/**
	 * XORs each char in place with a key that changes per index from skip, seed and the index,
	 * then builds the string from the array.
	 */
	private static String decodeString(char[] chars, long seed, int skip) {
		for (int i = 0, k = skip; i < chars.length; i++) {
			chars[i] ^= k ^ (int)seed ^ ~i;
			k = Integer.rotateLeft(k, 3) ^ i * 1850440538;
			seed ^= i;
		}
		return new String(chars);
	}
	
	
}
