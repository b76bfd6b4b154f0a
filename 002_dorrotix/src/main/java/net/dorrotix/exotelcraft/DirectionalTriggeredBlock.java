/*
 * Abstract block that stores a six-way facing and a triggered flag in its state, and turns each
 * rising redstone edge into one scheduled tick. Placement points the facing back at the placer,
 * and rotate and mirror keep it correct under structure transforms. neighborChanged sets the flag
 * when power arrives and clears it when power leaves. Subclasses supply the tick priority.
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.ticks.TickPriority;

public abstract class DirectionalTriggeredBlock extends Block {
    public static final EnumProperty<Direction> FACING_PROPERTY;
    public static final BooleanProperty TRIGGERED_PROPERTY;
    private static final int DEFAULT_POWER = 1;

    protected DirectionalTriggeredBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces north and is untriggered; getStateForPlacement then replaces the
        // facing.
        BlockState s = (BlockState)this.stateDefinition.any().setValue(FACING_PROPERTY, Direction.NORTH);
        this.registerDefaultState((BlockState)s.setValue(TRIGGERED_PROPERTY, false));
    }

    public BlockState rotate(BlockState blockState, Rotation rotation) {
        // Only the facing turns, so CLOCKWISE_90 maps NORTH to EAST, and the triggered flag is
        // kept.
        return (BlockState)blockState.setValue(FACING_PROPERTY, rotation.rotate((Direction)blockState.getValue(FACING_PROPERTY)));
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, Orientation orientation, boolean isMoving) {
        // Edge detection: powered is the current signal, and triggered remembers the last one, so
        // only an unpowered-to-powered change schedules a tick.
        boolean powered = level.hasNeighborSignal(pos);
        boolean triggered = (Boolean)state.getValue(TRIGGERED_PROPERTY);
        if (powered && !triggered) {
            // Schedules one tick a single game tick later; triggered is set right after, so later
            // neighbor updates while still powered do not schedule again.
            level.scheduleTick(pos, this, 1, this.getTickPriority());
            BlockState triggeredState = (BlockState)state.setValue(TRIGGERED_PROPERTY, true);
            // UPDATE_CLIENTS syncs the flag to clients without notifying neighbors.
            level.setBlock(pos, triggeredState, Block.UPDATE_CLIENTS);
        } else if (!powered && triggered) {
            BlockState resetState = (BlockState)state.setValue(TRIGGERED_PROPERTY, false);
            level.setBlock(pos, resetState, Block.UPDATE_CLIENTS);
        }

    }

    @Override
    public BlockState mirror(BlockState blockState, Mirror mirror) {
        // Mirroring becomes the rotation that the mirror gives for the current facing, applied
        // through the state's rotate.
        return blockState.rotate(mirror.getRotation((Direction)blockState.getValue(FACING_PROPERTY)));
    }

    static {
        // Reuses the standard facing and triggered properties, so state names match vanilla blocks
        // that use them.
        FACING_PROPERTY = DirectionalBlock.FACING;
        TRIGGERED_PROPERTY = BlockStateProperties.TRIGGERED;
    }

    protected abstract TickPriority getTickPriority();

    public RenderShape getRenderShape(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces back toward the player: looking down gives DOWN, so the block faces UP.
        return (BlockState)this.defaultBlockState().setValue(FACING_PROPERTY, context.getNearestLookingDirection().getOpposite());
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the setValue calls in the constructor would
        // fail.
        builder.add(new Property[]{FACING_PROPERTY, TRIGGERED_PROPERTY});
    }
}
