/*
 * Lets a block say whether air may pass it in a given direction; the default refuses.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

public interface AirPassable {
    default boolean canAirPass(ServerLevel level, BlockPos pos, Direction direction) {
        return false;
    }
}
