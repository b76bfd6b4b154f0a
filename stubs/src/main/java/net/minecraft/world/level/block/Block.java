// Stand-in for Minecraft's Block: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_ALL = 3;
    public static final List<BlockState> BLOCK_STATE_REGISTRY = new ArrayList<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(values -> new BlockState(this, values));
        this.registerDefaultState(this.stateDefinition.any());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void registerDefaultState(BlockState state) { this.defaultBlockState = state; }
    public final BlockState defaultBlockState() { return this.defaultBlockState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return this.stateDefinition; }
    @Override
    public Item asItem() { return Item.BY_BLOCK.get(this); }
    public MutableComponent getName() { return Component.translatable(this.getDescriptionId()); }
    public Holder.Reference<Block> builtInRegistryHolder() { return BuiltInRegistries.BLOCK.getResourceKey(this).flatMap(BuiltInRegistries.BLOCK::get).orElse(null); }
    /**
     * Null here; Minecraft returns the block's feature flags.
     */
    public FeatureFlagSet requiredFeatures() { return null; }

    protected Function<BlockState, VoxelShape> getShapeForEachState(Function<BlockState, VoxelShape> shapeCalculator) { return shapeCalculator; }
    protected void tryDropExperience(ServerLevel level, BlockPos pos, ItemStack tool, IntProvider xpRange) {}

    public BlockState getStateForPlacement(BlockPlaceContext context) { return this.defaultBlockState(); }
    public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity) {}
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {}
    public void updateEntityMovementAfterFallOn(BlockGetter level, Entity entity) {}
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {}

    /**
     * Returns null here, unlike Minecraft, which builds a box shape from pixel coordinates.
     */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { return null; }
    public static int getId(BlockState state) { int id = BLOCK_STATE_REGISTRY.indexOf(state); return id < 0 ? 0 : id; }
    public static BlockState stateById(int id) { return id >= 0 && id < BLOCK_STATE_REGISTRY.size() ? BLOCK_STATE_REGISTRY.get(id) : null; }
    /**
     * Always air here; Minecraft gives the placed block for block items.
     */
    public static Block byItem(Item item) { return Blocks.AIR; }
    /**
     * This and the other static helpers below give fixed results or do nothing, unlike Minecraft,
     * which works out faces, drops and dropped items.
     */
    public static boolean shouldRenderFace(BlockState state, BlockState neighborState, Direction face) { return false; }
    public static boolean isExceptionForConnection(BlockState state) { return false; }
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {}
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity) { return List.of(); }
    public static boolean isFaceFull(VoxelShape shape, Direction direction) { return false; }
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {}
    public static BlockState pushEntitiesUp(BlockState oldState, BlockState newState, LevelAccessor level, BlockPos pos) { return newState; }
}
