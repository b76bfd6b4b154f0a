/*
 * Base for a facing block that reacts to redstone edges: a rising signal schedules one tick after
 * a fixed delay, at a priority chosen by the subclass, and sets the triggered flag, while a
 * falling signal only clears it. Placement, rotation and mirroring keep the facing consistent, and
 * the state definition registers both properties that this logic reads.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.ticks.TickPriority;

public abstract class TriggeredDirectionalBlock extends Block {

    public static final EnumProperty<Direction> facing = DirectionalBlock.FACING;
    public static final BooleanProperty triggered = BlockStateProperties.TRIGGERED;
    /**
     * The delay in game ticks between a rising signal and the scheduled tick.
     */
    private static final int triggerDelay =  1;

    public TriggeredDirectionalBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.registerDefaultState(this.stateDefinition.any().setValue(facing, Direction.NORTH).setValue(triggered, false));
    }

    @Override
    public void neighborChanged(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, Orientation pOrientation, boolean pMovedByPiston) {
        boolean currentSignal = pLevel.hasNeighborSignal(pPos);
        // The triggered flag holds the signal seen last time, so only a change in power does
        // anything here.
        boolean previousSignal = pState.getValue(triggered);
        // A rising edge schedules exactly one tick; a block that stays powered is not scheduled
        // again until its signal drops and returns.
        if (currentSignal && !previousSignal) {
            pLevel.scheduleTick(pPos, this, triggerDelay, this.getTickPriority());
            // Client-only updates change the stored flag without notifying neighbours, so setting
            // it triggers no further neighbour updates.
            pLevel.setBlock(pPos, pState.setValue(triggered, true), Block.UPDATE_CLIENTS);
        } else if (!currentSignal && previousSignal) {
            pLevel.setBlock(pPos, pState.setValue(triggered, false), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext pContext) {
        // The block faces back toward the player; looking down gives DOWN, so it faces UP.
        return this.defaultBlockState().setValue(facing, pContext.getNearestLookingDirection().getOpposite());
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState rotate(BlockState pState, Rotation pRotation) {
        return pState.setValue(facing, pRotation.rotate(pState.getValue(facing)));
    }

    @Override
    public BlockState mirror(BlockState pState, Mirror pMirror) {
        // The mirror is turned into a rotation of the current facing, so the triggered value stays
        // unchanged.
        return pState.rotate(pMirror.getRotation(pState.getValue(facing)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(facing, triggered);
    }

    /**
     * Lets each subclass order its scheduled tick against other ticks due in the same game tick.
     */
    protected abstract TickPriority getTickPriority();
}
