/*
 * Finds or builds a portal site near a position, and looks up existing portals through points of
 * interest. findOrCreatePortal spirals out through columns and walks each one down to air above
 * solid ground. It keeps the nearest spot where isClearArea holds at the centre and both side
 * offsets, and keeps the nearest centre-only spot as a fallback. If no spot is found, it clears a
 * platform at a clamped height, then places a blackstone frame and fills its inside with
 * ModBlocks.portalBlock along the given axis. findNearestPortal only reads and returns the closest
 * matching POI inside the border.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.BlockUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.block.Block;

public class PortalFinder {
    private static final int MIN_Y_OFFSET = -1;
    private static final int SEARCH_DEPTH = 3;
    private static final int SEARCH_HEIGHT = 5;
    private static final int SEARCH_WIDTH = 3;
    private static final int FRAME_OFFSET = 4;
    private static final int NO_RESULT = -1;
    private static final int FRAME_SIZE = 4;
    private static final int MIN_FRAME_HEIGHT = 2;

    private static final int MAX_BUILD_HEIGHT = 128;
    private static final int CHUNK_RADIUS = 16;
    /**
     * Every read and write goes through this level, and the finder keeps no other state between
     * calls.
     */
    private final ServerLevel level;
    public static final int MAX_NEARBY = 3;
    private static final int FRAME_START = -1;
    private static final int FLOOR_OFFSET = -1;

    /**
     * True only for replaceable blocks with no fluid, so water or lava never counts as open space.
     */
    private boolean isReplaceableEmpty(BlockPos.MutableBlockPos blockPos) {
        BlockState blockState = this.level.getBlockState(blockPos);
        return blockState.canBeReplaced() && blockState.getFluidState().isEmpty();
    }

    public PortalFinder(ServerLevel level) {
        this.level = level;
    }

    /**
     * Checks a grid four blocks long along direction (k from -1 to 2) and five high (l from -1 to
     * 3), shifted sideways by dirInt along the clockwise direction. The row at l = -1 must be
     * solid to stand on, and rows 0 to 3 must be replaceable and dry. The first failing block ends
     * the check, and the early returns XOR a value with itself, so they give false.
     */
    private boolean isClearArea(BlockPos blockPos, BlockPos.MutableBlockPos mutableBlockPos, Direction direction, int dirInt) {
        Direction direction2 = direction.getClockWise();

        for (int k = -1; k < 3; k++) {
            for (int l = -1; l < 4; l++) {
                mutableBlockPos.setWithOffset(
                        blockPos,
                        direction.getStepX() * k + direction2.getStepX() * dirInt,
                        l,
                        direction.getStepZ() * k + direction2.getStepZ() * dirInt
                );
                if (l < 0 && !this.level.getBlockState(mutableBlockPos).isSolid()) {
                    return ((long) -468368557 ^ -468368557) != 0;
                }

                if (l >= 0 && !this.isReplaceableEmpty(mutableBlockPos)) {
                    return ((long) -350689816 ^ -350689816) != 0;
                }
            }
        }

        return true;
    }

    public Optional<BlockUtil.FoundRectangle> findOrCreatePortal(BlockPos blockPos, Direction.Axis axis) {
        // The frame extends along the positive direction of axis.
        Direction direction = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        // d and blockPos2 track the best fully clear site, e and blockPos3 the best centre-only
        // site; -1.0 means none found yet.
        double d = -1.0;
        BlockPos blockPos2 = null;
        double e = -1.0;
        BlockPos blockPos3 = null;
        WorldBorder worldBorder = this.level.getWorldBorder();
        // i is the highest usable Y, one below the lower of the build limit and the top of the
        // logical height.
        int i = Math.min(this.level.getMaxY(), this.level.getMinY() + this.level.getLogicalHeight()) - 1;
        BlockPos.MutableBlockPos mutableBlockPos = blockPos.mutable();

        // Columns are visited in a square spiral around blockPos, and a later column wins only if
        // it is strictly nearer.
        for (BlockPos.MutableBlockPos mutableBlockPos2 : BlockPos.spiralAround(blockPos, CHUNK_RADIUS, Direction.EAST, Direction.SOUTH)) {
            // The search starts at the motion-blocking surface, capped at i.
            int j = Math.min(i, this.level.getHeight(Heightmap.Types.MOTION_BLOCKING, mutableBlockPos2.getX(), mutableBlockPos2.getZ()));
            int k = 1;
            // The column and its neighbour one step along direction must both be inside the
            // border. move changes the position, so the next line steps back.
            if (worldBorder.isWithinBounds(mutableBlockPos2) && worldBorder.isWithinBounds(mutableBlockPos2.move(direction, 1))) {
                mutableBlockPos2.move(direction.getOpposite(), 1);

                for (int l = j; l >= this.level.getMinY(); l--) {
                    mutableBlockPos2.setY(l);
                    if (this.isReplaceableEmpty(mutableBlockPos2)) {
                        // m keeps the top of the air run while the loop below walks l down to its
                        // bottom.
                        int m = l;

                        // l ends at the lowest air block of the run, stopping at the minimum Y.
                        while (l > this.level.getMinY() && this.isReplaceableEmpty(mutableBlockPos2.move(Direction.DOWN))) {
                            l--;
                        }

                        // Rejects sites where the portal would reach above i.
                        if (l + (int) ((long) 425165196 ^ 425165192) <= i) {
                            int n = m - l;
                            // n is how far the air run extends below its top, and it must be zero
                            // or at least the computed bound.
                            if (n <= 0 || n >= (int) ((long) -1698415205 ^ -1698415208)) {
                                mutableBlockPos2.setY(l);
                                // A candidate must first pass the centre check with a sideways
                                // offset of zero, and its squared distance to blockPos then ranks
                                // it.
                                if (this.isClearArea(mutableBlockPos2, mutableBlockPos, direction, (int) ((long) -494889111 ^ -494889111))) {
                                    double f = blockPos.distSqr(mutableBlockPos2);
                                    // A fully clear site must also pass the checks at the two side
                                    // offsets.
                                    if (this.isClearArea(mutableBlockPos2, mutableBlockPos, direction, (int) ((long) 506136398 ^ -506136399))
                                        && this.isClearArea(mutableBlockPos2, mutableBlockPos, direction, 1)) {
                                        if (d == -1.0 || d > f) {
                                            d = f;
                                            blockPos2 = mutableBlockPos2.immutable();
                                        }
                                    }

                                    // A centre-only site is recorded only while no full site
                                    // exists.
                                    if (d == -1.0
                                        && (e == -1.0 || e > f)) {
                                        e = f;
                                        blockPos3 = mutableBlockPos2.immutable();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // With no full site, the nearest centre-only site is used instead.
        if (d == -1.0
            && e != -1.0) {
            blockPos2 = blockPos3;
            d = e;
        }

        // With nothing found, a site is built at blockPos's X and Z with Y clamped between o and
        // p.
        if (d == -1.0) {
            // Because MIN_Y_OFFSET is negative, o is at least one above the minimum Y and never
            // below 70.
            int o = Math.max(this.level.getMinY() - MIN_Y_OFFSET, 70);
            // p leaves room above for the frame, and if p is below o the world is too short and no
            // portal is made.
            int p = i - 9;
            if (p < o) {
                return Optional.empty();
            }

            blockPos2 = new BlockPos(blockPos.getX(), Mth.clamp(blockPos.getY(), o, p), blockPos.getZ()).immutable();
            Direction direction2 = direction.getClockWise();
            if (!worldBorder.isWithinBounds(blockPos2)) {
                return Optional.empty();
            }

            // Clears a platform with blackstone at s = -1 and air at s 0 to 2, across q sideways
            // and r along direction, with r starting at zero.
            for (int q = -1; q < (int) ((long) 1298467371 ^ 1298467369); q++) {
                for (int r = (int) ((long) 493040017 ^ 493040017); r < (int) ((long) -418523730 ^ -418523732); r++) {
                    for (int s = -1; s < 3; s++) {
                        BlockState blockState = s < 0 ? Blocks.BLACKSTONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
                        mutableBlockPos.setWithOffset(
                                blockPos2, r * direction.getStepX() + q * direction2.getStepX(), s, r * direction.getStepZ() + q * direction2.getStepZ()
                        );
                        this.level.setBlockAndUpdate(mutableBlockPos, blockState);
                    }
                }
            }
        }

        // Only the ring cells, where o is -1 or 2 or p is -1 or 3, become blackstone, which leaves
        // the inside open for portal blocks.
        for (int o = -1; o < (int) ((long) -2000914312 ^ -2000914309); o++) {
            for (int p = -1; p < 4; p++) {
                if (o == -1
                    || o == 2
                    || p == -1
                    || p == 3) {
                    mutableBlockPos.setWithOffset(blockPos2, o * direction.getStepX(), p, o * direction.getStepZ());
                    this.level.setBlock(mutableBlockPos, Blocks.BLACKSTONE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }

        // Portal blocks take the requested axis so they line up with the frame.
        BlockState blockState2 = (BlockState)ModBlocks.portalBlock.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_AXIS, axis);

        // Fills the inside from offset zero along direction, in rows 0 to 2.
        for (int o = (int) ((long) -1692034058 ^ -1692034058); o < (int) ((long) 2029097765 ^ 2029097767); o++) {
            for (int pxx = (int) ((long) -831195528 ^ -831195528); pxx < 3; pxx++) {
                mutableBlockPos.setWithOffset(blockPos2, o * direction.getStepX(), pxx, o * direction.getStepZ());
                // Flag 18 is UPDATE_CLIENTS plus UPDATE_KNOWN_SHAPE, so unlike the frame these
                // blocks send no neighbour updates.
                this.level.setBlock(mutableBlockPos, blockState2, 18);
            }
        }

        // Reports the portal as a 2 by 3 rectangle anchored at blockPos2.
        return Optional.of(new BlockUtil.FoundRectangle(blockPos2.immutable(), 2, 3));
    }

    /**
     * bl picks a radius of 16 or a computed radius, and ensureLoadedAndValid loads the POI data
     * for that square before the query.
     */
    public Optional<BlockPos> findNearestPortal(BlockPos blockPos, boolean bl, WorldBorder worldBorder) {
        PoiManager poiManager = this.level.getPoiManager();
        int i = bl ? 16 : (int) ((long) -2026366968 ^ -2026366840);
        poiManager.ensureLoadedAndValid(this.level, blockPos, i);
        // Keeps POIs of type ModPoiTypes.modPoiKeyB with any occupancy that lie inside the border
        // and whose block still has a horizontal axis. Equal distances go to the lower Y, and the
        // result is empty when nothing matches.
        return poiManager.getInSquare(poiTypeHolder -> poiTypeHolder.is(ModPoiTypes.modPoiKeyB), blockPos, i, PoiManager.Occupancy.ANY)
            .map(PoiRecord::getPos)
            .filter(worldBorder::isWithinBounds)
            .filter(posx -> this.level.getBlockState(posx).hasProperty(BlockStateProperties.HORIZONTAL_AXIS))
            .min(Comparator.<BlockPos>comparingDouble(posx -> posx.distSqr(blockPos)).thenComparingInt(Vec3i::getY));
    }
}
