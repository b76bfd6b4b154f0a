/*
 * Cactus-like plant block that hurts entities touching it, breaks when its support is lost and
 * grows upward into columns of at most three. A neighbour change runs updateShape, which schedules
 * a tick one game tick later if canSurvive fails; tick then rechecks and destroys the block with
 * drops. randomTick raises AGE by one per call while the space above is empty, and on reaching 15
 * places a fresh block above and resets AGE to 0.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GrowingCactusBlock extends Block {
    protected static final int BASE_DAMAGE = 1;
    protected static final VoxelShape GROWN_SHAPE;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;
    protected static final VoxelShape SEEDLING_SHAPE = box(1.0D, 0.0D, 1.0D, 15.0D, 15.0D, 15.0D);
    public static final int MAX_AGE = 15;

    static {
        GROWN_SHAPE = box(1.0D, 0.0D, 1.0D, 15.0D, 16.0D, 15.0D);
    }

    protected boolean isPathfindable(BlockState blockState, PathComputationType pathType) {
        return false;
    }

    /**
     * Fails if any of the four horizontal neighbours is solid or holds lava; otherwise the block
     * below must be CACTUS_SOIL or tagged sand and the block above must not be liquid.
     */
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockState blockstate = level.getBlockState(pos.relative(direction));
            if (blockstate.isSolid() || level.getFluidState(pos.relative(direction)).is(FluidTags.LAVA)) {
                return false;
            }
        }

        BlockState blockstate1 = level.getBlockState(pos.below());
        return (blockstate1.is(ModBlocks.CACTUS_SOIL) || blockstate1.is(BlockTags.SAND)) && !level.getBlockState(pos.above()).liquid();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    /**
     * Collision uses the 15-high seedling box while getShape returns the full-height box, so the
     * solid part stays one sixteenth below the outline.
     */
    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SEEDLING_SHAPE;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Rechecked here because the world may have changed between scheduling in updateShape and
        // this tick; the true flag makes destroyBlock drop the block's items.
        if (!state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
        }

    }

    public GrowingCactusBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        if (!state.canSurvive(level, pos)) {
            scheduledTickAccess.scheduleTick(pos, this, 1);
        }

        return super.updateShape(state, level, scheduledTickAccess, pos, directionToNeighbour, neighbourPos, neighbourState, random);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean intersecting) {
        // Deals a fixed 1.0 damage from the cactus damage source on every call, whatever the age.
        entity.hurt(level.damageSources().cactus(), 1.0F);
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return GROWN_SHAPE;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos blockpos = pos.above();
        if (level.isEmptyBlock(blockpos)) {
            int i;
            // Counts this block plus each block of the same type directly below it; with two more
            // below, i ends at 3 and growth stops, capping a column at three.
            for(i = 1; level.getBlockState(pos.below(i)).is(this); ++i) {
            }

            if (i < 3) {
                int j = state.getValue(AGE);
                if (j == 15) {
                    level.setBlockAndUpdate(blockpos, defaultBlockState());
                    BlockState blockstate1 = state.setValue(AGE, 0);
                    // Flag 4 alone sends no neighbour updates, so resetting AGE does not run
                    // updateShape on nearby blocks.
                    level.setBlock(pos, blockstate1, 4);
                    // Runs a neighbour-changed check at the new block's position with this block
                    // as the source.
                    blockstate1.handleNeighborChanged(level, blockpos, this, null, false);
                } else {
                    BlockState blockstate = state.setValue(AGE, j + 1);
                    level.setBlock(pos, blockstate, 4);

                }
            }
        }
    }
}
