/*
 * A plain block that can hold the mod's water source fluid through the waterlogged state property.
 * Placement reads the fluid already at the clicked spot, each shape update while waterlogged
 * schedules a fluid tick, the fluid state reports a still source, and entities inside a
 * waterlogged block get the effects from WaterlogBehavior's addEffects.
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
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class WaterloggableBlock extends Block implements WaterlogBehavior {
    public WaterloggableBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // This setValue only works because createBlockStateDefinition adds the property to the
        // state definition; the default state is dry.
        registerDefaultState(stateDefinition.any().setValue(waterlogged, false));
    }

    /**
     * Hides a face only when the neighbour is ModBlocks2.skipRenderBlock and the face lies on the
     * vertical axis, that is up or down.
     */
    public boolean skipRendering(BlockState state, BlockState neighborState, Direction direction) {
        return neighborState.is(ModBlocks2.skipRenderBlock) && direction.getAxis() == Direction.Axis.Y;
    }

    public static final BooleanProperty waterlogged = BlockStateProperties.WATERLOGGED;

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only an exact type match with ModFluids.waterSource counts, so any other fluid at the
        // clicked position places the block dry.
        boolean flag = context.getLevel().getFluidState(context.getClickedPos()).getType() == ModFluids.waterSource;
        return super.getStateForPlacement(context).setValue(waterlogged, flag);
    }

    @Override
    public BlockState updateShape(BlockState state, LevelReader levelReader, ScheduledTickAccess tickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (state.getValue(waterlogged)) {
            FlowingFluid ff = ModFluids.waterSource;
            // Scheduling the fluid tick lets the contained water flow into neighbours after the
            // change.
            tickAccess.scheduleTick(pos, ff, ff.getTickDelay(levelReader));
        }

        return super.updateShape(state, levelReader, tickAccess, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // A waterlogged state reports a non-falling source; a dry state defers to the parent.
        return state.getValue(waterlogged) ? ModFluids.waterSource.getSource(false) : super.getFluidState(state);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(waterlogged);
    }

    @Override
    protected void entityInside(@NotNull BlockState state, @NotNull Level level, @NotNull BlockPos pos, @NotNull Entity entity, @NotNull InsideBlockEffectApplier applier, boolean precise) {
        super.entityInside(state, level, pos, entity, applier, precise);
        // Effects apply after the parent handling and only while waterlogged.
        if (state.getValue(waterlogged)) {
            addEffects(entity);
        }
    }
}
