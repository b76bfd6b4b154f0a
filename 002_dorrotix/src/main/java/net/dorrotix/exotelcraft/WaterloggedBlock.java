/*
 * Block that can hold ModFluids.waterSource rather than vanilla water, tracked by the WATERLOGGED
 * state property. Placement sets the property when that fluid fills the target spot. While the
 * property is set, the block reports that fluid as its fluid state, schedules a fluid tick on
 * every shape update and applies addEffects to entities inside it. It also hides its faces toward
 * a verticallyConnectedBlock directly above or below.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class WaterloggedBlock extends Block implements WaterlogBehavior {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    @Override
    public BlockState updateShape(BlockState state, LevelReader world, ScheduledTickAccess tickView, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (state.getValue(WATERLOGGED)) {
            // Scheduling a tick for the held fluid lets it react to the neighbour change, for
            // example by flowing into a freed space, after the fluid's own delay.
            tickView.scheduleTick(pos, ModFluids.waterSource, ModFluids.waterSource.getTickDelay(world));
        }

        return super.updateShape(state, world, tickView, pos, direction, neighborPos, neighborState, random);
    }

    public WaterloggedBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // setValue only works because createBlockStateDefinition adds WATERLOGGED; an unregistered
        // property would throw.
        registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        return state.getValue(WATERLOGGED) ? ModFluids.waterSource.getSource(false) : super.getFluidState(state);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        FluidState fluidState = ctx.getLevel().getFluidState(ctx.getClickedPos());
        // Only that exact fluid type counts; air or any other fluid leaves the block dry.
        boolean waterlogged = fluidState.getType() == ModFluids.waterSource;
        return super.getStateForPlacement(ctx).setValue(WATERLOGGED, waterlogged);
    }

    @Override
    protected void entityInside(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull Entity entity, @NotNull InsideBlockEffectApplier handler, boolean inclusive) {
        super.entityInside(state, world, pos, entity, handler, inclusive);
        if (state.getValue(WATERLOGGED)) {
            addEffects(entity);
        }
    }

    @Override
    public boolean skipRendering(BlockState state, BlockState stateFrom, Direction direction) {
        // True only for a verticallyConnectedBlock neighbour on the up or down side. In every
        // other case, neighbours of this same block included, the face is drawn.
        return stateFrom.is(ModBlocks.verticallyConnectedBlock) && direction.getAxis() == Direction.Axis.Y;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder){
        builder.add(WATERLOGGED);
    }
}
