/*
 * World-generation feature that paves a walkway platform at the centre of a chunk and up to four
 * walkway branches toward the neighbouring chunks. place takes the top solid block at chunk-local
 * (7, 7). It tests each cardinal branch with isValidBranch and gives up unless at least one branch
 * passes and the whole platform area already rests on support blocks. It then carves and paves the
 * platform with placeColumn. For each accepted branch not blocked downward, placeWalls lays a
 * four-wide lane of columns with random railings, either following the terrain or as a straight
 * slope.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;

import org.jetbrains.annotations.Nullable;

public record StiltVillageFeature() implements Feature {
    public static final StiltVillageFeature INSTANCE = new StiltVillageFeature();

    /**
     * The record has no fields, so the unit codec always decodes to the shared INSTANCE.
     */
    public static final MapCodec<StiltVillageFeature> CODEC = MapCodec.unit(INSTANCE);

    public final MapCodec<StiltVillageFeature> codec() {
        return CODEC;
    }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource randomSource, BlockPos blockPos) {
        ChunkPos chunkPos = ChunkPos.containing(blockPos);
        BlockPos height = chunkPos.getBlockAt(7, 0, 7);
        BlockPos light = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, height);
        // atY keeps the same height, so heightpos is the topmost motion-blocking non-leaf block of
        // the centre column.
        BlockPos heightpos = light.atY(light.getY()).below();

        if (heightpos.getY() >= 8 && level.getBiome(heightpos).is(ExoBiomes2.vanillaBiomeKey04)) {
            Direction[] directions = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
            boolean[] walls = {false, false, false, false};
            int success = 0;

            for (int i = 0; i < 4; i++) {
                if (isValidBranch(level, chunkPos, heightpos, directions[i])) {
                    success++;
                    // A branch is paved only if it passed validation and isBlockedDownward is
                    // false.
                    walls[i] = !isBlockedDownward(level, heightpos, directions[i]);
                }
            }

            if (success == 0) {
                return false;
            } else {
                // When all four branches pass, the platform widens from a 4×4 square (-1..2) to
                // 6×6 (-2..3).
                int delta = success == 4 ? 1 : 0;
                // This is the surface just above heightpos, so y - 1 places the platform at
                // heightpos's own height.
                int y = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, heightpos).getY();

                // Every floor position is checked before anything is placed, so a failed check
                // leaves the world untouched.
                for (int i = -1 - delta; i <= 2 + delta; i++) {
                    for (int j = -1 - delta; j <= 2 + delta; j++) {
                        BlockPos pos = heightpos.offset(i, 0, j);
                        BlockPos floor = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).below();
                        if (!isSupportBlock(level, floor)) {
                            return false;
                        }
                    }
                }

                for (int i = -1 - delta; i <= 2 + delta; i++) {
                    for (int j = -1 - delta; j <= 2 + delta; j++) {
                        placeColumn(
                                level,
                                heightpos.offset(i, 0, j).atY(y - 1),
                                null,
                                false
                        );
                    }
                }

                for (int i = 0; i < 4; i++) {
                    // The widened flag lets placeWalls skip a railing on the first step, which
                    // overlaps the larger platform.
                    if (walls[i]) placeWalls(level, heightpos, directions[i], delta == 1);
                }

                return true;
            }
        } else {
            return false;
        }
    }

    private boolean isSupportBlock(WorldGenLevel level, BlockPos floor) {
        BlockState state = level.getBlockState(floor);
        return state.is(ModBlocks2.FOUNDATION_BLOCK)
                || state.is(ModBlocks2.WALKWAY_BLOCK)
                || state.is(ModBlocks2.RAISED_WALKWAY_BLOCK)
                || state.is(Blocks.LANTERN)
                || state.is(ModBlocks.RAILING_BLOCK);
    }

    private boolean isValidBranch(WorldGenLevel level, ChunkPos chunkPos, BlockPos start, Direction offset) {
        // Sixteen blocks along the direction is the matching centre point of the neighbouring
        // chunk.
        BlockPos heightpos = start.relative(offset, 16);
        if (!level.getBiome(heightpos).is(ExoBiomes2.vanillaBiomeKey04)) {
            return false;
        } else {
            int y1 = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start).getY();
            int y2 = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, heightpos).getY();
            if (Math.abs(y1 - y2) > 10) {
                return false;
            } else {
                long seed = level.getSeed();
                ChunkPos seedChunkPos = chunkPos;
                start.relative(Direction.NORTH);
                // Seeded per shared chunk edge so both neighbouring chunks agree on the branch
                if (offset == Direction.NORTH || offset == Direction.EAST) {
                    // North and east move to the neighbour, so chunk (3,5)'s north edge and chunk
                    // (3,4)'s south edge both seed from (3,4) and draw the same roll.
                    seedChunkPos = new ChunkPos(
                            chunkPos.x() + offset.getStepX(), chunkPos.z() + offset.getStepZ()
                    );
                }

                Random random = new Random(seed + seedChunkPos.hashCode());
                // Each key chunk serves one north–south edge and one east–west edge; skipping a
                // value makes north–south edges use the second float and east–west edges the
                // first.
                if (offset == Direction.NORTH || offset == Direction.SOUTH) {
                    random.nextFloat();
                }

                // Each branch is accepted 70% of the time.
                boolean accepted = random.nextFloat() < 0.7F;
                if (!accepted) {
                    return false;
                } else {
                    // Checks a strip four lanes wide and 20 steps long (forward -2..17), 80
                    // positions in all, and rejects the branch if any floor is not a support
                    // block.
                    for (int offsetI = -1; offsetI <= 2; offsetI++) {
                        for (int offsetJ = -2; offsetJ < 18; offsetJ++) {
                            BlockPos floorHeightPos = this.getSupportPos(level, start, offset, offsetI, offsetJ);
                            if (!isSupportBlock(level, floorHeightPos)) {
                                return false;
                            }
                        }
                    }

                    return true;
                }
            }
        }
    }

    private boolean isBlockedDownward(WorldGenLevel level, BlockPos start, Direction offset) {
        BlockPos heightpos = start.relative(offset, 16);
        int y1 = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start).getY();
        int y2 = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, heightpos).getY();
        BlockPos below = level.getHeightmapPos(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start.relative(offset, 4)
        ).below();
        BlockState below1 = level.getBlockState(below);
        // Blocked when the surface four blocks out already holds walkway, or when the far end lies
        // lower than the start.
        return below1.is(ModBlocks2.WALKWAY_BLOCK) || below1.is(ModBlocks2.RAISED_WALKWAY_BLOCK) || y2 < y1;
    }

    private void placeWalls(WorldGenLevel level, BlockPos start, Direction offset, boolean delta) {
        boolean placedRailing;
        // A flat branch follows the terrain column by column; otherwise the floor is forced onto a
        // straight slope.
        if (isFlat(level, start, offset)) {
            for (int i = -1; i <= 2; i++) {
                Direction direction = null;
                // Only the outer lanes -1 and 2 get a side that can take railings.
                if (i == -1 || i == 2) {
                    boolean isNearEndSupport = i < 0;
                    direction = this.getPerpendicular(offset, isNearEndSupport);
                }

                placedRailing = false;

                for (int j = 2; j < 14; j++) {
                    // Once a railing has been placed, there is a 30% chance per step to reset
                    // wallNeighbor, so placeColumn's 60% roll applies again and breaks long
                    // railing runs.
                    if (placedRailing && level.getRandom().nextFloat() < 0.3) {
                        placedRailing = false;
                    }

                    BlockPos floorHeightPos = this.getSupportPos(level, start, offset, i, j);
                    placedRailing = this.placeColumn(
                            level, floorHeightPos, delta && j == 2 || j == 13 ? null : direction, placedRailing
                    );
                }
            }
        } else {
            int flatY0 = start.getY();
            // The slope runs from the start height to the top solid block 16 blocks out.
            int flatY1 = level.getHeightmapPos(
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start.relative(offset, 16)
                    )
                    .getY()
                - 1;

            for (int i = -1; i <= 2; i++) {
                Direction direction = null;
                if (i == -1 || i == 2) {
                    boolean isNearEndSupport = i < 0;
                    direction = this.getPerpendicular(offset, isNearEndSupport);
                }

                placedRailing = false;

                for (int j = 2; j < 14; j++) {
                    if (placedRailing && level.getRandom().nextFloat() < 0.3) {
                        placedRailing = false;
                    }

                    BlockPos floorHeightPos = this.getSupportPos(level, start, offset, i, j);
                    // The fraction runs from 0 at j 2 to 11/12 at j 13; e.g. with flatY0 64 and
                    // flatY1 70, j 8 gives 0.5, so y 67.
                    float curFlatFlatPercent = (j - 2.0F) / 12.0F;
                    int curFlatY = Math.round(Mth.lerp(curFlatFlatPercent, flatY0, flatY1));
                    placedRailing = this.placeColumn(
                            level,
                            floorHeightPos.atY(curFlatY),
                            delta && j == 2 || j == 13 ? null : direction,
                            placedRailing
                    );
                }
            }
        }
    }

    @Nullable
    private Direction getPerpendicular(Direction offset, boolean near) {
        Direction direction = null;
        // For a north–south branch the near side is west and the far side east; for east–west it
        // is north and south. Vertical directions give null.
        if (offset.getAxis() == Direction.NORTH.getAxis()) {
            if (near) {
                direction = Direction.WEST;
            } else {
                direction = Direction.EAST;
            }
        } else if (offset.getAxis() == Direction.EAST.getAxis()) {
            if (near) {
                direction = Direction.NORTH;
            } else {
                direction = Direction.SOUTH;
            }
        }

        return direction;
    }

    private BlockPos getSupportPos(WorldGenLevel level, BlockPos start, Direction offset, int offsetCross, int offsetForward) {
        Vec3i vec3i = offset.getUnitVec3i();
        // Forward runs along the branch and cross runs along the other axis; the +1 on positive
        // directions makes both sides count from the platform edge, e.g. forward 2 is x +3 going
        // east and x -2 going west.
        int i = (vec3i.getX() > 0 ? 1 : 0) + vec3i.getX() * offsetForward + Math.abs(vec3i.getZ()) * offsetCross;
        int p2 = (vec3i.getZ() > 0 ? 1 : 0) + vec3i.getZ() * offsetForward + Math.abs(vec3i.getX()) * offsetCross;
        BlockPos blockPos = start.offset(i, 0, p2);
        // Returns the top solid block of that column, not the air above it.
        return level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockPos).below();
    }

    private boolean isFlat(WorldGenLevel level, BlockPos start, Direction offset) {
        int prevFloorY = start.getY();

        for (int i = -1; i <= 2; i++) {
            int wallPrevFloorY = prevFloorY;

            for (int j = 2; j < 14; j++) {
                BlockPos floorHeightPos = this.getSupportPos(level, start, offset, i, j);
                int floorY = floorHeightPos.getY();
                // A lane is flat only if each column differs by at most one block from the
                // previous one; the first column of each lane is compared with the start height.
                if (Math.abs(wallPrevFloorY - floorY) > 1) {
                    return false;
                }

                wallPrevFloorY = floorY;
            }
        }

        return true;
    }

    private boolean placeColumn(WorldGenLevel level, BlockPos floorHeightPos, @Nullable Direction wallSide, boolean wallNeighbor) {
        int max = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, floorHeightPos).getY() - 1;
        // Clears from just above the floor up to the top block of the column, but never more than
        // 10 blocks above the floor.
        max = Math.min(max, floorHeightPos.getY() + 10);

        for (int y = floorHeightPos.getY() + 1; y <= max; y++) {
            BlockPos selected = floorHeightPos.atY(y);
            level.setBlock(selected, Blocks.AIR.defaultBlockState(), 3);
        }

        BlockPos below = floorHeightPos.below();
        // Air under the floor makes it a raised walkway; otherwise it is a plain walkway.
        boolean isLow = level.getBlockState(below).isAir();
        level.setBlock(floorHeightPos, (isLow ? ModBlocks2.RAISED_WALKWAY_BLOCK : ModBlocks2.WALKWAY_BLOCK).defaultBlockState(), 3);
        if (wallSide != null) {
            BlockPos above = floorHeightPos.above();
            BlockPos sideBlockPos = above.relative(wallSide);
            // A raised floor with an open side always gets its railing on top of the floor itself,
            // with no roll.
            if (isLow && level.getBlockState(sideBlockPos).isAir()) {
                level.setBlock(above, ModBlocks.RAILING_BLOCK.defaultBlockState(), 3);
                // Queues the railing for the chunk's post-processing pass.
                level.getChunk(above).markPosForPostProcessing(above);
                return true;
            }

            if (level.getBlockState(sideBlockPos).isAir() && isSupportBlock(level, floorHeightPos.relative(wallSide))) {
                // Without a railing on the previous column, the railing is placed only 60% of the
                // time.
                if (!wallNeighbor && !(level.getRandom().nextFloat() < 0.6F)) {
                    return false;
                }

                level.setBlock(sideBlockPos, ModBlocks.RAILING_BLOCK.defaultBlockState(), 3);
                level.getChunk(sideBlockPos).markPosForPostProcessing(sideBlockPos);
                // Each side railing has a 10% chance to carry a lantern.
                if (level.getRandom().nextFloat() < 0.1F) {
                    level.setBlock(sideBlockPos.above(), Blocks.LANTERN.defaultBlockState(), 3);
                }

                return true;
            }
        }

        // The result tells placeWalls whether a railing was placed, and placeWalls passes it on as
        // wallNeighbor for the next column.
        return false;
    }
}
