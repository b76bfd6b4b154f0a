/*
 * Searches around a position for a place where an entity can stand: sturdy ground below, with two
 * empty blocks for feet and head. isSturdyGround rejects any state matching
 * ModBlocks.UNSAFE_GROUND, even when its top face is sturdy.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public class SafeSpotFinder {
    private static Optional<BlockPos> findClosestSafePos(final ServerLevel level, final BlockPos blockPos) {
        // Searches within 32 blocks horizontally and 32 vertically, returning the nearest matching
        // position or an empty Optional.
        return BlockPos.findClosestMatch(blockPos, 32, 32, blockPos2 -> {
            // A candidate fails if the block under it is not sturdy ground or if either the
            // candidate or the block above is not empty.
            if (!isSturdyGround(level, blockPos2.below()) || !level.isEmptyBlock(blockPos2) || !level.isEmptyBlock(blockPos2.above())) {
                return false;
            }
            else {
                return true;
            }
        });
    }

    private static boolean isSturdyGround(final ServerLevel level, final BlockPos blockPos) {
        final BlockState state = level.getBlockState(blockPos);
        // Both conditions must hold: the state does not match UNSAFE_GROUND, and its upward face
        // is sturdy at that position.
        if (!state.is(ModBlocks.UNSAFE_GROUND) && state.isFaceSturdy(level, blockPos, Direction.UP)) {
            return true;
        }
        else {
            return false;
        }
    }
}
