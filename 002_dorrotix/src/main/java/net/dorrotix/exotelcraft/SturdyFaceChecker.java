package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

/**
 * Asks a block state whether the given face at pos holds.
 */
public interface SturdyFaceChecker {
    /**
     * This only takes a ServerLevel, so it can't be called with a client level.
     */
    boolean isSturdyFace(ServerLevel level, BlockPos pos, Direction face);
}
