package net.dorrotix.exotelcraft.more;

import java.util.Optional;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Finds a landing position near a block. A position qualifies when the block below has a sturdy
 * top face and is not FLOATATO, and both the position and the block above it are empty.
 */
public class EntityMoreFunctions {
    private static Optional<BlockPos> getClosestLandingPointBruteForce(ServerLevel level, BlockPos pos) {
        // Searches up to 32 blocks horizontally and 32 vertically around pos using
        // BlockPos.findClosestMatch, and returns an empty Optional when nothing qualifies.
        return BlockPos.findClosestMatch(pos, 32, 32, (blockPos) ->
                isValidLandingBlock(level, blockPos.below()) && level.isEmptyBlock(blockPos) && level.isEmptyBlock(blockPos.above()));
    }

    private static boolean isValidLandingBlock(ServerLevel level, BlockPos pos) {
        BlockState blockState = level.getBlockState(pos);
        // FLOATATO is rejected even when its top face is sturdy; the sturdiness test then applies
        // to every other block.
        return !blockState.is(ModBlocks.FLOATATO) && blockState.isFaceSturdy(level, pos, Direction.UP);
    }

}
