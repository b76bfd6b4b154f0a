/*
 * Implements a cactus-like plant block that grows upward, hurts entities touching it and breaks
 * itself when its surroundings stop supporting it. Random ticks raise AGE from 0 to 15. At full
 * age, if the space above is empty, they place a fresh age-0 block there, as long as the column
 * stays short. Neighbour changes reach updateShape, which only schedules a one-tick tick. That
 * tick then rechecks canSurvive and destroys the block with drops.
 */
package net.dorrotix.exotelcraft;

import java.util.Iterator;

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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CactusBlock extends Block {
    protected static final int MIN_HEIGHT = 1;

    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;
    /**
     * One pixel inset on the sides and one pixel lower than the cell, so an entity pressed against
     * or standing on the block still overlaps its cell and gets entityInside calls.
     */
    protected static final VoxelShape COLLISION_SHAPE = Block.box(1.0D, 0.0D, 1.0D, 15.0D, 15.0D, 15.0D);
    public static final int MAX_AGE = 15;
    protected static final VoxelShape SHAPE = Block.box(1.0D, 0.0D, 1.0D, 15.0D, 16.0D, 15.0D);

    /**
     * Reports the block as not passable for every path computation type.
     */
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return false;
    }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockPos blockpos = pos.above();
        if (level.isEmptyBlock(blockpos)) {
            // i starts at 1 and gains one per consecutive block of this type directly below, so it
            // equals the column height; two below give i = 3 and no growth.
            int i = 1;

            BlockState blockstate;
            for(blockstate = level.getBlockState(pos.below(i)); blockstate.is(this); blockstate = level.getBlockState(pos.below(i))) {
                ++i;
            }

            // Only grows while the column is shorter than three blocks
            if (i < 3) {
                int j = (Integer)state.getValue(AGE);
                // The block above is placed with neighbour updates, but the age reset uses flag 4
                // alone, so neighborChanged is invoked by hand afterwards.
                if (j == 15) {
                    level.setBlockAndUpdate(blockpos, this.defaultBlockState());
                    BlockState blockstate1 = (BlockState)state.setValue(AGE, 0);
                    level.setBlock(pos, blockstate1, 4);
                    level.neighborChanged(blockstate1, blockpos, this, null, false);
                } else {
                    // A fresh block needs 15 increments plus one more random tick before it places
                    // a block above.
                    level.setBlock(pos, (BlockState)state.setValue(AGE, j + 1), 4);
                }
            }

        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Runs one tick after updateShape scheduled it; survival is checked again because
        // neighbours may have changed meanwhile.
        if (!state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
        }

    }

    public CactusBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // setValue(AGE, 0) works only because createBlockStateDefinition registered AGE while
        // super(properties) built the state definition.
        this.registerDefaultState((BlockState)((BlockState)this.stateDefinition.any()).setValue(AGE, 0));
    }

    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Iterator<Direction> iterator = Direction.Plane.HORIZONTAL.iterator();

        Direction direction;
        BlockState blockstate1;
        // A solid block or lava on any side prevents the block from staying
        do {
            // Reached only once all four sides passed: then the block below must be
            // plantRandomTickBlock or tagged sand, and the block above must not be liquid.
            if (!iterator.hasNext()) {
                BlockState blockstate = level.getBlockState(pos.below());
                return (blockstate.is(ExotelBlocks.plantRandomTickBlock) || blockstate.is(BlockTags.SAND)) && !level.getBlockState(pos.above()).liquid();
            }

            direction = iterator.next();
            blockstate1 = level.getBlockState(pos.relative(direction));
        } while(!blockstate1.isSolid() && !level.getFluidState(pos.relative(direction)).is(FluidTags.LAVA));

        return false;
    }

    @Override
    public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        // Instead of returning a different state, a tick is scheduled one game tick later and tick
        // performs the removal.
        if (!state.canSurvive(level, pos)) {
            scheduledTickAccess.scheduleTick(pos, this, 1);
        }

        return super.updateShape(state, level, scheduledTickAccess, pos, directionToNeighbour, neighbourPos, neighbourState, random);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(new Property[]{AGE});
    }

    public VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION_SHAPE;
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean intersects) {
        // Every call deals 1.0 cactus damage, whatever the value of intersects.
        entity.hurt(level.damageSources().cactus(), 1.0F);
    }
}
