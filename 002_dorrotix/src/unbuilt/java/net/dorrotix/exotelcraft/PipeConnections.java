package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Connection helper for pipe-shaped blocks (the root pipes of SpikeFeature and WaterloggedPipeBlock),
 * in the manner of the chorus plant: each side connects when the neighbour is the same block or a
 * growing spawn block.
 */
public class PipeConnections {
    // Sets each direction property of the state from the block next to it on that side.
    public static BlockState getStateWithConnections(BlockGetter level, BlockPos pos, BlockState state) {
        for (Direction direction : Direction.values()) {
            BlockState neighbor = level.getBlockState(pos.relative(direction));
            boolean connected = neighbor.is(state.getBlock()) || neighbor.getBlock() instanceof GrowingSpawnBlock;
            state = state.trySetValue(PipeBlock.PROPERTY_BY_DIRECTION.get(direction), connected);
        }
        return state;
    }
}
