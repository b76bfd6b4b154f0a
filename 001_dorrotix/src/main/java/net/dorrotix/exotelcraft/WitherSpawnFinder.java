/*
 * Finds, or else makes, a spot near a position where a wither's T-shaped build fits, then places
 * that build. findRectangle spirals outward column by column and scans each column downward for a
 * solid floor with three open blocks above. It prefers spots whose side columns are also open and
 * otherwise takes the nearest floor. If no floor is found, it clears an area at a clamped height.
 * All helpers share the probe scratch position, whose value holds only right after a helper sets
 * it.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.block.Block;

public class WitherSpawnFinder {
    private static final int SEARCH_RANGE = 16;
    private static final int MIN_HEIGHT_GAP = 4;
    private static final int STEP = 1;
    /**
     * Marks "no distance yet". distSqr is never negative, so the marker cannot clash with a real
     * distance.
     */
    private static final int UNSET = -1;
    private final ServerLevel level;

    public WitherSpawnFinder(ServerLevel level) {
        this.level = level;
    }

    public Optional<BlockUtil.FoundRectangle> findRectangle(BlockPos pos, Direction.Axis axis) {
        Direction forward = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        double bestRejectedDist = -1;
        BlockPos bestRejected = null;
        double nearestDist = -1;
        BlockPos nearest = null;
        WorldBorder border = level.getWorldBorder();
        // The search is capped at the logical height when that is below the level's build height.
        int maxY = Math.min(level.getMaxY(), level.getMinY() + level.getLogicalHeight() - 1);

        BlockPos.MutableBlockPos probe = pos.mutable();

        for (BlockPos.MutableBlockPos candidate : BlockPos.spiralAround(pos, SEARCH_RANGE, Direction.EAST, Direction.SOUTH)) {
            int surfaceY = Math.min(maxY, level.getHeight(Heightmap.Types.MOTION_BLOCKING, candidate.getX(), candidate.getZ()));

            // Each move mutates candidate: the check covers the centre column, then one step
            // forward, then one step back. The next move returns candidate to the centre.
            if (!border.isWithinBounds(candidate)
                    || !border.isWithinBounds(candidate.move(forward, 1))
                    || !border.isWithinBounds(candidate.move(forward.getOpposite(), 2))) {
                continue;
            }
            candidate.move(forward, 1);

            for (int y = surfaceY; y >= level.getMinY(); y--) {
                candidate.setY(y);
                if (!isOpen(candidate)) {
                    continue;
                }

                int airTop = y;
                // Descends to the lowest open block of this air run. The final failed move leaves
                // candidate one below that block, and setY then corrects it.
                while (y > level.getMinY() && isOpen(candidate.move(Direction.DOWN))) {
                    y--;
                }

                // Skips the spot if a four-block-tall build starting here would pass maxY.
                if (y + MIN_HEIGHT_GAP - 1 > maxY) {
                    continue;
                }

                int airSpace = airTop - y;
                // airSpace is the open-block count minus one. Runs of two to four open blocks are
                // skipped, while a single open block or a run of five or more goes on. Example:
                // airTop 70 and lowest 67 give 3, so the run is skipped.
                if (airSpace > 0 && airSpace < MIN_HEIGHT_GAP) {
                    continue;
                }

                candidate.setY(y - 1);
                if (!isValidFloor(candidate, probe, forward)) {
                    continue;
                }

                // The for loop then continues below this floor, so deeper cavities in the same
                // column are tried as well.
                double dist = pos.distSqr(candidate);
                // Sites whose side columns are open at rows two and three, where the pattern's
                // arms go, are preferred, and bestRejected keeps the closest of them.
                if (hasClearSides(candidate, probe, forward)) {
                    if (bestRejectedDist == UNSET || bestRejectedDist > dist) {
                        bestRejectedDist = dist;
                        bestRejected = candidate.immutable();
                    }
                }
                // The nearest floor without clear sides is tracked only until a site with clear
                // sides appears.
                if (bestRejectedDist == UNSET && (nearestDist == UNSET || nearestDist > dist)) {
                    nearestDist = dist;
                    nearest = candidate.immutable();
                }
            }
        }

        if (bestRejectedDist == UNSET && nearestDist != UNSET) {
            bestRejected = nearest;
        }

        if (bestRejected == null) {
            // Fallback height is at least 70 and at most four below maxY. If that range is empty,
            // the search fails.
            int midY = Math.max(level.getMinY(), 70);
            int maxDroppableY = maxY - MIN_HEIGHT_GAP;
            if (maxDroppableY < midY) {
                return Optional.empty();
            }
            int clampedY = Mth.clamp(pos.getY(), midY, maxDroppableY);
            bestRejected = border.clampToBounds(new BlockPos(pos.getX(), clampedY, pos.getZ()).immutable());
            // Lays a three-wide soul sand floor along forward and clears the three rows above it
            // so the pattern has room.
            prepareArea(bestRejected, probe, forward);
        }

        placeWitherPattern(bestRejected, probe, forward);
        // The rectangle's corner is the floor block, and its size is fixed at 3 by 3.
        return Optional.of(new BlockUtil.FoundRectangle(bestRejected.immutable(), 3, 3));
    }

    /**
     * The floor must be solid, with three open blocks directly above it for the centre column of
     * the pattern.
     */
    private boolean isValidFloor(BlockPos pos, BlockPos.MutableBlockPos probe, Direction forward) {
        if (!level.getBlockState(pos).isSolid()) {
            return false;
        }
        for (int h = 1; h <= 3; h++) {
            probe.setWithOffset(pos, 0, h, 0);
            if (!isOpen(probe)) {
                return false;
            }
        }
        return true;
    }

    private boolean hasClearSides(BlockPos pos, BlockPos.MutableBlockPos probe, Direction forward) {
        int px = forward.getStepX();
        int pz = forward.getStepZ();
        for (int side = -1; side <= 1; side++) {
            if (side == 0) {
                continue;
            }
            for (int h = 2; h <= 3; h++) {
                probe.setWithOffset(pos, px * side, h, pz * side);
                if (!isOpen(probe)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void prepareArea(BlockPos pos, BlockPos.MutableBlockPos probe, Direction forward) {
        for (int side = -1; side <= 1; side++) {
            probe.setWithOffset(pos, forward.getStepX() * side, 0, forward.getStepZ() * side);
            level.setBlockAndUpdate(probe, Blocks.SOUL_SAND.defaultBlockState());
        }
        for (int side = -1; side <= 1; side++) {
            for (int h = 1; h <= 3; h++) {
                probe.setWithOffset(pos, forward.getStepX() * side, h, forward.getStepZ() * side);
                level.setBlockAndUpdate(probe, Blocks.AIR.defaultBlockState());
            }
        }
    }

    private void placeWitherPattern(BlockPos pos, BlockPos.MutableBlockPos probe, Direction forward) {
        // Places soul sand in the centre one block above the floor, a row of three soul sand above
        // that, and three wither skeleton skulls on top, all laid out along forward.
        probe.setWithOffset(pos, 0, 1, 0);
        level.setBlock(probe, Blocks.SOUL_SAND.defaultBlockState(), Block.UPDATE_ALL);
        for (int side = -1; side <= 1; side++) {
            probe.setWithOffset(pos, forward.getStepX() * side, 2, forward.getStepZ() * side);
            level.setBlock(probe, Blocks.SOUL_SAND.defaultBlockState(), Block.UPDATE_ALL);
        }
        for (int side = -1; side <= 1; side++) {
            probe.setWithOffset(pos, forward.getStepX() * side, 3, forward.getStepZ() * side);
            level.setBlock(probe, Blocks.WITHER_SKELETON_SKULL.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    private boolean isOpen(BlockPos.MutableBlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Open means replaceable and free of fluid, so any block holding water or lava counts as
        // blocked.
        return state.canBeReplaced() && state.getFluidState().isEmpty();
    }
}
