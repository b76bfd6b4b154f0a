// Stand-in for Minecraft's BlockBehaviour: only the members this mod uses.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockBehaviour {
    protected final Properties properties;
    protected final float explosionResistance;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.explosionResistance = properties.explosionResistance;
    }

    /**
     * Returns null here; Minecraft builds a codec that reads the block's properties.
     */
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return null; }
    protected static <B extends Block> RecordCodecBuilder<B, Properties> propertiesCodec() { return null; }

    public Properties properties() { return this.properties; }

    public String getDescriptionId() {
        if (this.properties.descriptionId != null) return this.properties.descriptionId;
        if (this.properties.id != null) return "block." + this.properties.id.identifier().getNamespace() + "." + this.properties.id.identifier().getPath();
        return BuiltInRegistries.BLOCK.getResourceKey((Block) this).map(key -> "block." + key.identifier().getNamespace() + "." + key.identifier().getPath()).orElse("block");
    }
    public float getExplosionResistance() { return this.explosionResistance; }
    /**
     * Always 0 here; Minecraft returns the friction set in Properties, 0.6 by default.
     */
    public float getFriction() { return 0.0F; }
    /**
     * Always empty here; Minecraft returns the loot table key derived from the block id.
     */
    public Optional<ResourceKey<LootTable>> getLootTable() { return Optional.empty(); }

    public MapColor defaultMapColor() { return this.properties.mapColor.apply(this instanceof Block block ? block.defaultBlockState() : null); }

    protected MapCodec<? extends Block> codec() { return null; }
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    /**
     * null here; Minecraft returns InteractionResult.PASS.
     */
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) { return null; }
    /**
     * null here; Minecraft returns InteractionResult.TRY_WITH_EMPTY_HAND, which lets the
     * empty-hand use run next.
     */
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) { return null; }
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) { return null; }
    protected BlockState mirror(BlockState state, Mirror mirror) { return state; }
    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) { return state; }
    /**
     * null here; Minecraft returns a full-block shape.
     */
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return null; }
    /**
     * null here; Minecraft returns the state's shape, or an empty shape when the block has no
     * collision.
     */
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return null; }
    protected VoxelShape getInteractionShape(BlockState state, BlockGetter level, BlockPos pos) { return null; }
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {}
    /**
     * null here; Minecraft returns RenderShape.MODEL.
     */
    protected RenderShape getRenderShape(BlockState state) { return null; }
    /**
     * Always false here; Minecraft returns true unless a block overrides it.
     */
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return false; }
    /**
     * Only the replaceable flag counts here; Minecraft also refuses when the held item is this
     * block's own item.
     */
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return this.properties.replaceable; }
    protected boolean canBeReplaced(BlockState state, Fluid fluid) { return false; }
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean intersects) {}
    protected boolean propagatesSkylightDown(BlockState state) { return false; }
    /**
     * null here; Minecraft returns a stack of the block's item.
     */
    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) { return null; }
    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {}
    protected int getLightBlock(BlockState state) { return 0; }
    /**
     * Empty here; Minecraft rolls the block's loot table.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) { return List.of(); }
    protected boolean skipRendering(BlockState state, BlockState adjacentState, Direction direction) { return false; }
    protected boolean hasAnalogOutputSignal(BlockState state) { return false; }
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos, Direction direction) { return 0; }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A value);
    }

    public static class BlockStateBase {
        private final Block owner;
        private final Map<Property<?>, Comparable<?>> values;
        public final float destroySpeed;

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            this.owner = owner;
            this.values = values;
            this.destroySpeed = owner.properties.destroyTime;
        }

        public Block getBlock() { return this.owner; }
        public Collection<Property<?>> getProperties() { return this.values.keySet(); }
        public <T extends Comparable<T>> boolean hasProperty(Property<T> property) { return this.values.containsKey(property); }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) this.values.get(property); }

        public <T extends Comparable<T>> T getValueOrElse(Property<T> property, T fallback) { return this.hasProperty(property) ? this.getValue(property) : fallback; }

        /**
         * Minecraft throws IllegalArgumentException for a property the state lacks; this copy
         * instead adds it, returns the possible state with equal values, or builds a fresh
         * BlockState when none matches, so == checks against canonical states can fail.
         */
        public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
            Map<Property<?>, Comparable<?>> wanted = new LinkedHashMap<>(this.values);
            wanted.put(property, value);
            for (BlockState state : this.owner.getStateDefinition().getPossibleStates()) {
                if (((BlockStateBase) state).values.equals(wanted)) return state;
            }
            return new BlockState(this.owner, wanted);
        }

        public <T extends Comparable<T>, V extends T> BlockState trySetValue(Property<T> property, V value) {
            return this.hasProperty(property) ? this.setValue(property, value) : (BlockState) this;
        }

        public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
            List<T> possible = property.getPossibleValues();
            int i = possible.indexOf(this.getValue(property));
            return this.setValue(property, possible.get((i + 1) % possible.size()));
        }

        public boolean is(Block block) { return this.owner == block; }
        public boolean is(TagKey<Block> tag) { Holder.Reference<Block> holder = this.owner.builtInRegistryHolder(); return holder != null && holder.is(tag); }
        public boolean is(HolderSet<Block> blocks) {
            for (Holder<Block> holder : blocks) if (holder.isBound() && holder.value() == this.owner) return true;
            return false;
        }
        public boolean isAir() { return this.owner instanceof AirBlock; }
        public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, boolean includeData) { return this.owner.getCloneItemStack(level, pos, (BlockState) this, includeData); }
        public boolean hasBlockEntity() { return this.owner instanceof EntityBlock; }
        public boolean canBeReplaced() { return this.owner.properties.replaceable; }
        public boolean canBeReplaced(BlockPlaceContext context) { return this.owner.canBeReplaced((BlockState) this, context); }
        /**
         * Just the collision flag here; Minecraft derives solidity from the state's shape or
         * forceSolidOn.
         */
        public boolean isSolid() { return this.owner.properties.hasCollision; }
        /**
         * Only canOcclude counts here; Minecraft also needs a full occlusion shape.
         */
        public boolean isSolidRender() { return this.owner.properties.canOcclude; }
        public boolean requiresCorrectToolForDrops() { return this.owner.properties.requiresCorrectToolForDrops; }
        /**
         * Always false here; Minecraft defaults to true.
         */
        public boolean shouldSpawnTerrainParticles() { return false; }
        public boolean hasAnalogOutputSignal() { return this.owner.hasAnalogOutputSignal((BlockState) this); }
        public int getLightEmission() { return this.owner.properties.lightEmission.applyAsInt((BlockState) this); }
        public int getLightBlock() { return this.owner.getLightBlock((BlockState) this); }
        public int getLightDampening() { return this.getLightBlock(); }
        public SoundType getSoundType() { return this.owner.properties.soundType; }
        public NoteBlockInstrument instrument() { return this.owner.properties.instrument; }
        public RenderShape getRenderShape() { return this.owner.getRenderShape((BlockState) this); }
        public FluidState getFluidState() { return this.owner.getFluidState((BlockState) this); }
        /**
         * Always 0 here; Minecraft derives a seed from the position.
         */
        public long getSeed(BlockPos pos) { return 0L; }
        /**
         * null here; Minecraft returns Vec3.ZERO for blocks without an offset.
         */
        public Vec3 getOffset(BlockPos pos) { return null; }
        public MenuProvider getMenuProvider(Level level, BlockPos pos) { return this.owner.getMenuProvider((BlockState) this, level, pos); }
        public boolean canSurvive(LevelReader level, BlockPos pos) { return this.owner.canSurvive((BlockState) this, level, pos); }
        /**
         * Always false here; Minecraft tests the face against the support shape.
         */
        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) { return false; }
        /**
         * Always 0 here; Minecraft asks the block.
         */
        public int getSignal(BlockGetter level, BlockPos pos, Direction direction) { return 0; }
        /**
         * Passes a null context where Minecraft passes CollisionContext.empty().
         */
        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return this.owner.getShape((BlockState) this, level, pos, null); }
        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) { return this.owner.getShape((BlockState) this, level, pos, context); }
        /**
         * Same null context as getShape above.
         */
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return this.owner.getCollisionShape((BlockState) this, level, pos, null); }
        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) { return this.owner.getCollisionShape((BlockState) this, level, pos, context); }
        public VoxelShape getBlockSupportShape(BlockGetter level, BlockPos pos) { return this.getCollisionShape(level, pos); }
        public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) { this.owner.neighborChanged((BlockState) this, level, pos, neighborBlock, orientation, movedByPiston); }
        /**
         * These three do nothing here; Minecraft updates neighbouring shapes and builds the
         * state's cache.
         */
        public void updateNeighbourShapes(LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {}
        public void updateIndirectNeighbourShapes(LevelAccessor level, BlockPos pos, int flags, int recursionLeft) {}
        public void initCache() {}
        /**
         * Always false here; Minecraft asks the block.
         */
        public boolean isPathfindable(PathComputationType type) { return false; }
        public BlockState rotate(Rotation rotation) { return this.owner.rotate((BlockState) this, rotation); }
        public boolean propagatesSkylightDown() { return this.owner.propagatesSkylightDown((BlockState) this); }
        public boolean liquid() { return this.owner.properties.liquid; }
        /**
         * Always false here; Minecraft forwards the event to the block.
         */
        public boolean triggerEvent(Level level, BlockPos pos, int id, int param) { return false; }
        /**
         * Always false here; Minecraft reads it from the state's cache.
         */
        public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) { return false; }
    }

    public static class Properties {
        /**
         * Defaults differ from Minecraft, which starts with MapColor.NONE, SoundType.STONE,
         * PushReaction.NORMAL and NoteBlockInstrument.HARP instead of null or EMPTY.
         */
        Function<BlockState, MapColor> mapColor = state -> null;
        SoundType soundType = SoundType.EMPTY;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean randomlyTicking;
        boolean replaceable;
        boolean liquid;
        boolean forceSolidOn;
        boolean ignitedByLava;
        PushReaction pushReaction;
        NoteBlockInstrument instrument;
        String descriptionId;
        ResourceKey<Block> id;

        public static Properties of() { return new Properties(); }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }

        public static Properties ofLegacyCopy(BlockBehaviour block) {
            Properties p = new Properties();
            Properties o = block.properties;
            p.mapColor = o.mapColor; p.soundType = o.soundType; p.lightEmission = o.lightEmission;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops; p.hasCollision = o.hasCollision;
            p.canOcclude = o.canOcclude; p.randomlyTicking = o.randomlyTicking; p.replaceable = o.replaceable;
            p.liquid = o.liquid; p.forceSolidOn = o.forceSolidOn; p.ignitedByLava = o.ignitedByLava;
            p.pushReaction = o.pushReaction; p.instrument = o.instrument;
            return p;
        }

        public Properties mapColor(MapColor color) { this.mapColor = state -> color; return this; }
        public Properties mapColor(Function<BlockState, MapColor> color) { this.mapColor = color; return this; }
        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties instabreak() { return strength(0.0F); }
        public Properties requiresCorrectToolForDrops() { this.requiresCorrectToolForDrops = true; return this; }
        public Properties randomTicks() { this.randomlyTicking = true; return this; }
        public Properties pushReaction(PushReaction pushReaction) { this.pushReaction = pushReaction; return this; }
        public Properties noOcclusion() { this.canOcclude = false; return this; }
        public Properties noCollision() { this.hasCollision = false; this.canOcclude = false; return this; }
        public Properties noCollission() { return noCollision(); }
        public Properties instrument(NoteBlockInstrument instrument) { this.instrument = instrument; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
        public Properties replaceable() { this.replaceable = true; return this; }
        /**
         * Does nothing here; Minecraft removes the block's loot table.
         */
        public Properties noLootTable() { return this; }
        public Properties liquid() { this.liquid = true; return this; }
        public Properties forceSolidOn() { this.forceSolidOn = true; return this; }
        public Properties ignitedByLava() { this.ignitedByLava = true; return this; }
        /**
         * These predicate setters and overrideLootTable drop their argument here; Minecraft stores
         * it.
         */
        public Properties hasPostProcess(StatePredicate predicate) { return this; }
        public Properties postProcess(StatePredicate predicate) { return this; }
        public Properties overrideDescription(String descriptionId) { this.descriptionId = descriptionId; return this; }
        public Properties overrideLootTable(Optional<ResourceKey<LootTable>> lootTable) { return this; }
        public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> predicate) { return this; }
        public Properties isSuffocating(StatePredicate predicate) { return this; }
    }
}
