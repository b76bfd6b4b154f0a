/*
 * Finds or builds a portal-style structure with a 2-wide, 3-tall opening in a server level.
 * findNearestPortal queries the level's POI manager for records of one mod POI type within a
 * square. It returns the closest in-border position whose block still has a horizontal axis.
 * findOrCreatePortal spirals outward looking for a solid floor with open space, prefers sites with
 * room on both sides and then accepts one side only. Failing both, it clears a platform at a
 * clamped height, then places a blackstone frame and fills the opening with the mod glass block.
 * Its helpers share one MutableBlockPos, so each call overwrites it.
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

public class PortalPlacer {

    public static final int NEAR_RADIUS = 3;
    private static final int FAR_RADIUS = 16;
    private static final int LARGE_RADIUS = 128;
    private static final int UNUSED_FIVE = 5;
    private static final int UNUSED_FOUR = 4;
    private static final int UNUSED_THREE = 3;
    private static final int UNUSED_NEG_ONE = -1;
    private static final int UNUSED_FOUR_2 = 4;
    private static final int UNUSED_NEG_ONE_2 = -1;
    private static final int UNUSED_THREE_2 = 3;
    private static final int UNUSED_NEG_ONE_3 = -1;
    private static final int UNUSED_TWO = 2;
    private static final int UNUSED_NEG_ONE_4 = -1;

    private final ServerLevel level;

    public PortalPlacer(ServerLevel level) {
        this.level = level;
    }

    public Optional<BlockPos> findNearestPortal(BlockPos pos, boolean usesSmallRadius, WorldBorder worldBorder) {
        PoiManager poiManager = this.level.getPoiManager();
        // The small radius is 16 blocks and the large one 128, the same values as FAR_RADIUS and
        // LARGE_RADIUS.
        int searchRadius = usesSmallRadius ? 16 : 128;
        // POI data for the square is loaded and checked before the query reads it.
        poiManager.ensureLoadedAndValid(this.level, pos, searchRadius);

        // Candidates must match the POI key, lie inside the border and still hold a block with a
        // horizontal axis; among equal squared distances the lower Y wins.
        return poiManager.getInSquare((p0) -> p0.is(ModPoiTypes.modPoiKeyB), pos, searchRadius, PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos)
                .filter(worldBorder::isWithinBounds)
                .filter((p0) -> this.level.getBlockState(p0).hasProperty(BlockStateProperties.HORIZONTAL_AXIS))
                .min(Comparator.<BlockPos>comparingDouble((p0) -> p0.distSqr(pos)).thenComparingInt(Vec3i::getY));
    }

    public Optional<BlockUtil.FoundRectangle> findOrCreatePortal(BlockPos pos, Direction.Axis axis) {
        // The portal extends along the positive direction of the axis, for example east for the X
        // axis.
        Direction direction = Direction.get(Direction.AxisDirection.POSITIVE, axis);
        // -1 means nothing found yet, since real squared distances are never negative.
        double bestDistance = -1.0D;
        BlockPos bestPos = null;
        double fallbackDistance = -1.0D;
        BlockPos fallbackPos = null;
        WorldBorder worldborder = this.level.getWorldBorder();
        // Top usable Y is one below the lower of the build top and the logical ceiling: with max Y
        // 255, min Y 0 and logical height 128 this is min(255, 128) - 1 = 127.
        int maxY = Math.min(this.level.getMaxY(), this.level.getMinY() + this.level.getLogicalHeight()) - 1;
        BlockPos.MutableBlockPos mutable = pos.mutable();

        // The spiral stays within FAR_RADIUS, 16 blocks, of pos.
        for (BlockPos.MutableBlockPos searchPos : BlockPos.spiralAround(pos, FAR_RADIUS, Direction.EAST, Direction.SOUTH)) {
            int surfaceY = Math.min(maxY, this.level.getHeight(Heightmap.Types.MOTION_BLOCKING, searchPos.getX(), searchPos.getZ()));

            // Both the column and the next block along direction must be inside the border; the
            // second check moves the iterated position, and the next statement steps it back.
            if (!worldborder.isWithinBounds(searchPos) || !worldborder.isWithinBounds(searchPos.move(direction, 1))) {
                continue;
            }

            searchPos.move(direction.getOpposite(), 1);

            // Scans each column downward from its surface height.
            for (int doublePartial = surfaceY; doublePartial >= this.level.getMinY(); doublePartial--) {
                searchPos.setY(doublePartial);

                if (!this.isEmptyForPortal(searchPos)) {
                    continue;
                }

                // Remembers the top of the run of empty blocks before walking to its bottom.
                int spaceBelow = doublePartial;

                // Walks down while the block below is empty, so doublePartial ends at the lowest
                // empty block and the block under it is the floor.
                while (doublePartial > this.level.getMinY() && this.isEmptyForPortal(searchPos.move(Direction.DOWN))) {
                    doublePartial--;
                }

                // The opening plus frame needs four blocks above the bottom to stay within maxY.
                if (doublePartial + 4 <= maxY) {
                    int freeSpace = spaceBelow - doublePartial;

                    // Runs with a height difference of 0, or of 3 or more, are accepted: empty
                    // blocks from 64 down to 60 give 4 and pass, while 64 down to 62 gives 2 and
                    // is skipped.
                    if (freeSpace <= 0 || freeSpace >= 3) {
                        searchPos.setY(doublePartial);

                        if (!this.isValidPortalSite(searchPos, mutable, direction, 0)) {
                            continue;
                        }

                        double squareDistance = pos.distSqr(searchPos);

                        // A site that is also clear one block to each side becomes the best
                        // candidate when it is closer.
                        if (this.isValidPortalSite(searchPos, mutable, direction, -1)
                                && this.isValidPortalSite(searchPos, mutable, direction, 1)
                                && (bestDistance == -1.0D || bestDistance > squareDistance)) {
                            bestDistance = squareDistance;
                            bestPos = searchPos.immutable();
                        }

                        // A site that is clear only at offset 0 is kept as a fallback, but only
                        // while no best candidate exists.
                        if (bestDistance == -1.0D && (fallbackDistance == -1.0D || fallbackDistance > squareDistance)) {
                            fallbackDistance = squareDistance;
                            fallbackPos = searchPos.immutable();
                        }
                    }
                }
            }
        }

        if (bestDistance == -1.0D && fallbackDistance != -1.0D) {
            bestPos = fallbackPos;
            bestDistance = fallbackDistance;
        }

        // No site found: build a platform with free space above at a clamped height
        if (bestDistance == -1.0D) {
            // Lowest allowed Y is one above the level's minimum but never below 70; the highest is
            // 9 under maxY, and when that range is empty no portal is made.
            int minY = Math.max(this.level.getMinY() - -1, 70);
            int maxSurfaceY = maxY - 9;

            if (maxSurfaceY < minY) {
                return Optional.empty();
            }

            // With maxY 127 the range is 70 to 118, so a pos at Y 40 is raised to 70.
            bestPos = new BlockPos(pos.getX(), Mth.clamp(pos.getY(), minY, maxSurfaceY), pos.getZ()).immutable();
            Direction rightDirection = direction.getClockWise();

            if (!worldborder.isWithinBounds(bestPos)) {
                return Optional.empty();
            }

            // Clears a 3-wide, 2-deep area with a blackstone floor at dy -1 and air from dy 0 to
            // 2.
            for (int horizontalColumnOffset = -1; horizontalColumnOffset < 2; horizontalColumnOffset++) {
                for (int forwardOffset = 0; forwardOffset < 2; forwardOffset++) {
                    for (int dy = -1; dy < 3; dy++) {
                        BlockState blockState = dy < 0 ? Blocks.BLACKSTONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
                        mutable.setWithOffset(
                                bestPos,
                                forwardOffset * direction.getStepX() + horizontalColumnOffset * rightDirection.getStepX(),
                                dy,
                                forwardOffset * direction.getStepZ() + horizontalColumnOffset * rightDirection.getStepZ()
                        );
                        this.level.setBlockAndUpdate(mutable, blockState);
                    }
                }
            }
        }

        // Frame around the 2x3 opening
        for (int widthOffset = -1; widthOffset < 3; widthOffset++) {
            for (int heightOffset = -1; heightOffset < 4; heightOffset++) {
                // Only border cells of the 4 by 5 area get blackstone, leaving the inner 2 by 3
                // cells for the portal blocks.
                if (widthOffset == -1 || widthOffset == 2 || heightOffset == -1 || heightOffset == 3) {
                    mutable.setWithOffset(bestPos, widthOffset * direction.getStepX(), heightOffset, widthOffset * direction.getStepZ());
                    this.level.setBlock(mutable, Blocks.BLACKSTONE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }

        // The glass block is given the portal axis, which findNearestPortal later requires through
        // the horizontal axis property.
        BlockState portalState = ModBlocks2.immovableGlass.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_AXIS, axis);

        for (int widthOffset = 0; widthOffset < 2; widthOffset++) {
            for (int heightOffset = 0; heightOffset < 3; heightOffset++) {
                mutable.setWithOffset(bestPos, widthOffset * direction.getStepX(), heightOffset, widthOffset * direction.getStepZ());
                this.level.setBlock(mutable, portalState, 18);
            }
        }

        // The returned rectangle has its corner at bestPos, a width of 2 and a height of 3.
        return Optional.of(new BlockUtil.FoundRectangle(bestPos.immutable(), 2, 3));
    }

    private boolean isEmptyForPortal(BlockPos.MutableBlockPos pos) {
        BlockState blockState;

        // Air counts as empty, while a replaceable block holding fluid such as water does not.
        if ((blockState = this.level.getBlockState(pos)).canBeReplaced() && blockState.getFluidState().isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Checks a region 4 along direction and 5 tall, starting one block before and below pos and
     * shifted sideways by horizontalOffset: the bottom layer must be solid and the rest empty.
     */
    private boolean isValidPortalSite(BlockPos pos, BlockPos.MutableBlockPos mutable, Direction direction, int horizontalOffset) {
        Direction rightDirection = direction.getClockWise();

        for (int forwardOffset = -1; forwardOffset < 3; forwardOffset++) {
            for (int dy = -1; dy < 4; dy++) {
                mutable.setWithOffset(
                        pos,
                        direction.getStepX() * forwardOffset + rightDirection.getStepX() * horizontalOffset,
                        dy,
                        direction.getStepZ() * forwardOffset + rightDirection.getStepZ() * horizontalOffset
                );

                if (dy < 0 && !this.level.getBlockState(mutable).isSolid()) {
                    return false;
                }

                if (dy >= 0 && !this.isEmptyForPortal(mutable)) {
                    return false;
                }
            }
        }

        return true;
    }
}
