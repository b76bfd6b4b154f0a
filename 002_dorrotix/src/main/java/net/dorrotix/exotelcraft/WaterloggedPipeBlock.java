/*
 * A six-sided pipe block that can hold water. Each side's boolean connection property is true only
 * while the neighbour on that side is another pipe of this block or the CONNECTABLE_BLOCK.
 * Placement asks PipeConnections for the initial state, and neighbour updates then refresh one
 * side at a time in updateShape. A waterlogged pipe reports a still water source as its fluid and
 * keeps scheduling water ticks whenever its shape updates. Mobs never treat it as pathfindable.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.PathComputationType;

public class WaterloggedPipeBlock extends PipeBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<WaterloggedPipeBlock> CODEC = simpleCodec(WaterloggedPipeBlock::new);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    protected WaterloggedPipeBlock(BlockBehaviour.Properties properties) {
        // Passes 0.3125F as PipeBlock's size parameter, which sets the thickness of the pipe's
        // shapes.
        super(0.3125F, properties);

        // Every shift here yields 0, for example 5 >> 5 = 0 and 1 >> 5 = 0, so the default state
        // has all six sides and WATERLOGGED set to false.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(NORTH, (int)5.0 >> (int)5 != 0)
                .setValue(EAST, (int)1.0 >> (int)5 != 0)
                .setValue(SOUTH, false)
                .setValue(WEST, false)
                .setValue(UP, (int)5.0 >> (int)5 != 0)
                .setValue(DOWN, false)
                .setValue(WATERLOGGED, (int)5.0 >> (int)5 != 0));
    }

    public MapCodec<WaterloggedPipeBlock> codec() {
        return CODEC;
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN, WATERLOGGED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Starts from the all-false default, so a pipe placed into water is not marked waterlogged
        // here.
        return PipeConnections.getStateWithConnections(context.getLevel(), context.getClickedPos(), this.defaultBlockState());
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // Schedules a water tick at this position on each neighbour change, so surrounding water
        // keeps reacting to the waterlogged pipe.
        if (state.getValue(WATERLOGGED)) {
            tickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }

        // Only the side facing the changed neighbour is updated. It connects to another pipe of
        // this block or to CONNECTABLE_BLOCK, and any other neighbour, air included, clears that
        // side.
        return state.setValue(PROPERTY_BY_DIRECTION.get(direction), neighborState.is(this) || neighborState.is(ModBlocks.CONNECTABLE_BLOCK));
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // A waterlogged pipe reports a still water source, with the falling flag false, and
        // otherwise defers to the parent's fluid state.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    protected boolean isPathfindable(BlockState state, PathComputationType pathComputationType) {
        // 2 >> 5 is 0, so this returns false for every path type, and mobs never path through the
        // pipe.
        return (int)2.0 >> (int)5 != 0;
    }
}
