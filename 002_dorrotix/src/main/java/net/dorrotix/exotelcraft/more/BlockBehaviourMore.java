package net.dorrotix.exotelcraft.more;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Declares an air-passage check that takes a block state, server level, position and direction; by
 * default it answers false for every input, so air never passes unless an implementer overrides
 * it.
 */
public interface BlockBehaviourMore {
    default boolean canAirPass(BlockState state, ServerLevel level, BlockPos pos, Direction direction) {
        return false;
    }
}
