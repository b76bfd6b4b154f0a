/*
 * Declares a per-block hook with an air-passability query, given the block's state, level,
 * position and side, whose default answer is false.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface SculkAirPassable {
    default boolean canAirPass(BlockState state, ServerLevel level, BlockPos pos, Direction side) {
        return false;
    }
}
