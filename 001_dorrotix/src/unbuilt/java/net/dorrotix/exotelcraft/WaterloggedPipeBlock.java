/*
 * A six-sided pipe block that can hold water. Each side's boolean records whether the neighbour
 * there is this block or the mod's connecting block. PipeStateHelper sets the connections at
 * placement. After that, updateShape refreshes one side whenever that neighbour changes and, when
 * waterlogged, schedules a water tick.
 */
package net.dorrotix.exotelcraft;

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
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    
    protected WaterloggedPipeBlock(BlockBehaviour.Properties properties) {
        super(0.3125F, properties);
        // Starts with no connections and no water; placement then derives the sides from
        // PipeStateHelper.
        this.registerDefaultState(this.stateDefinition.any().setValue(NORTH, Boolean.valueOf(false)).setValue(EAST, Boolean.valueOf(false)).setValue(SOUTH, Boolean.valueOf(false)).setValue(WEST, Boolean.valueOf(false))
        		.setValue(UP, Boolean.valueOf(false)).setValue(DOWN, Boolean.valueOf(false)).setValue(WATERLOGGED, Boolean.valueOf(false)));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) { return PipeStateHelper.getConnectedState(context.getLevel(), context.getClickedPos(), this.defaultBlockState()); }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess tickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
	      // Fluids only spread when ticked, so this keeps held water flowing after a neighbour
	      // change.
	      if ((Boolean)state.getValue(WATERLOGGED)) tickAccess.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
	      
    	  // Only the side facing the changed neighbour is recomputed; the other sides keep their
    	  // values.
    	  boolean flag = neighborState.is(this) || neighborState.is(ModBlocks2.connectingBlock);
          return state.setValue(PROPERTY_BY_DIRECTION.get(direction), flag);
    }
    
    /**
     * WATERLOGGED must be registered with the six sides, or setting it in the constructor's
     * default state would fail.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN, WATERLOGGED);
    }
    
    /**
     * Mobs never path through this block, whatever the computation type.
     */
    protected boolean isPathfindable(BlockState state, PathComputationType type) { return false; }
    
    @Override
    protected FluidState getFluidState(BlockState state) { return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state); }
 }
