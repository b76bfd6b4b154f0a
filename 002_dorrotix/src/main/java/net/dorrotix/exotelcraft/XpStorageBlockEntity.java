/*
 * Block entity that keeps an experience count and a countdown. Each time tick is called, the
 * countdown drops, and when it reaches zero or below it resets to 5 and every experience orb
 * returned from a box around the block's center is told to head for this block. xp and cooldown
 * are saved and loaded under keys taken from decodedStrings, which the static block fills at class
 * load. xp is also exposed to items as a ValueTooltip component.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class XpStorageBlockEntity extends BlockEntity {
    public static final String AMOUNT_KEY = "amount";
    private static final String DELAY_KEY = "delay";

    private static final int INTERVAL = 5;
    private static final double RANGE = 10;

    /**
     * Stored experience; setXp writes any int as given, including negatives.
     */
    private int xp;
    /**
     * Number of ticks left before the next orb sweep; it is saved so the countdown survives a
     * reload.
     */
    private int cooldown;

    public int getXp() {
        return xp;
    }

    public void removeComponentsFromTag(ValueOutput output) {
        // Discards one of the two keys that saveAdditional writes, so that entry is left out of
        // this output.
        output.discard(decodedStrings[(int) (572205243L ^ 572205242L)]);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putInt(decodedStrings[(int) (-364747695L ^ -364747696L)], this.xp);
        output.putInt(decodedStrings[0], this.cooldown);
    }

    @Override
    public void loadAdditional(ValueInput input) {
        // A missing entry reads as 0 for both xp and cooldown.
        this.xp = input.getIntOr(decodedStrings[(int) (-681801394L ^ -681801393L)], 0);
        this.cooldown = input.getIntOr(decodedStrings[0], 0);
    }

    public void setXp(int amount) {
        this.xp = amount;
    }

    @Override
    public void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Copies the current xp into a ValueTooltip, so an item made from this block carries the
        // count as a component.
        components.set(DataComponents2.valueTooltip, new ValueTooltip(xp));
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long seed, int key) {
        int base = (int) -328759707L;
        int start = (base | 0x43d4a96d) & (~1138010477 | ~base);
        int state = (start | key) - (start & key);
        int first = (int) 1641500031L;
        for (int pos = first & ~1641500031 | 0x61d74d7f & ~first; pos < chars.length; pos++) {
            int seedBits = (int) seed;
            int mixed = (state | seedBits) - (state & seedBits);
            int maskBase = (int) 904016826L;
            int mask = (maskBase | 0xca1dcc45) & (~-904016827 | ~maskBase);
            int posMixed = (pos | mask) & (~mask | ~pos);
            int combined = (mixed | posMixed) & (~posMixed | ~mixed);
            int offset = key - pos * chars.length;
            state = pos + ((~(combined & ~offset | offset & ~combined) + 1) * key & ~pos);
            char current = chars[pos];
            chars[pos] = (char) ((current | state) - (current & state));
            int shiftBase = (int) 165537105L;
            int shift = ((shiftBase | 0x9dde5ae) - (shiftBase & 0x9dde5ae) | ~pos) - ~pos;
            int rotated = key >>> ~(shift - 1);
            key = rotated + (key << shift & ~rotated);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Declared above the static block; if it came after that block, its own initializer would
     * replace the filled array with a new array of nulls.
     */
    private static String[] decodedStrings = new String[(int) (9693345L ^ 9693347L)];

    private static void initStrings() {
        decodedStrings[(int) (6516613L ^ 6516613L)] = decodeString(("").toCharArray(), 0x6135c9080705dc75L ^ 0x6135c908070481eeL, (int) (-310833435L ^ 1626844542L));
        decodedStrings[(int) (-790571509L ^ -790571510L)] = decodeString(("").toCharArray(), 0x6387b94ef2e2c3d8L ^ 0x6387b94ef2e39178L, (int) (-259527498L ^ 2066913837L));
    }

    static {
        initStrings();
    }

    /**
     * Static, with a signature matching BlockEntityTicker, and blockEntity is the instance at pos.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, XpStorageBlockEntity blockEntity) {
        blockEntity.cooldown -= (int) (1674967423L ^ 1674967422L);
        // Uses <= instead of == so that a cooldown already below zero, whether from saved data or
        // from the decrement, still triggers a sweep and is reset.
        if (blockEntity.cooldown <= 0) {
            blockEntity.cooldown = 5;
            // The box is centered on the middle of the block, and its three side lengths come from
            // fixed bit patterns.
            AABB box = AABB.ofSize(Vec3.atCenterOf(pos), Double.longBitsToDouble(0xd4a7e63d138e0f51L ^ 0x9483e63d138e0f51L), Double.longBitsToDouble(0x56b8688846c915b6L ^ 0x169c688846c915b6L), Double.longBitsToDouble(0xb392f991ba4db90eL ^ 0xf3b6f991ba4db90eL));
            // Each orb found is cast to ExperienceSource and pointed at this position; an orb that
            // does not implement it would throw ClassCastException.
            for (ExperienceOrb orb : level.getEntities(EntityTypeTest.forClass(ExperienceOrb.class), box, entity -> (-2135247536 ^ 0x80D7ED1F) != 0)) {
                ((ExperienceSource) orb).targetBlock(pos);
            }
        }
    }

    /**
     * The starting cooldown is a fixed constant, and loadAdditional replaces it with the saved
     * value or with 0.
     */
    public XpStorageBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityTypes.LECTERN_TYPE, pos, state);
        this.cooldown = (-1226451082 ^ 0xB6E5D773);
    }

}
