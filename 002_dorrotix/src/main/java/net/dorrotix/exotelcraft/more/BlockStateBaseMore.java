package net.dorrotix.exotelcraft.more;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

/**
 * Declares an air-passage check for a level, position and direction, with no state argument; the
 * default answers false every time.
 */
public interface BlockStateBaseMore {
    default boolean canAirPass(ServerLevel level, BlockPos pos, Direction direction) {
        return false;
    }
}
