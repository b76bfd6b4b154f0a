/*
 * Builds paved crossings between neighbouring chunks of one biome: a square pad of path blocks at
 * block 7,7 of the chunk, then a four-wide strip of path or bridge blocks toward each qualifying
 * neighbour, with railings and occasional lanterns along its outer rows. place checks the ground
 * under the pad and picks sides with isValidSide and isEdgeBlocked. It then paves the pad with
 * placeWallColumn and calls placeWallSection once per chosen side. getWallPos supplies every
 * surface column, and isWallBlock decides which surface blocks may be built on. Each edge's 70%
 * roll is seeded from the world seed and a chunk, so both chunks sharing the edge get the same
 * outcome, while railing runs and lanterns use the level's random.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.jetbrains.annotations.Nullable;
import net.minecraft.world.level.block.Block;

public class EdgeWallFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Decides whether a strip may run toward side. The column 16 blocks away must be in the same
     * biome and within 10 blocks of height, the shared edge roll must succeed, and every surface
     * column of the strip footprint must be a wall block.
     */
    private boolean isValidSide(WorldGenLevel level, ChunkPos chunkPos, BlockPos pos, Direction side) {
        BlockPos neighbor = pos.relative(side, 16);
        if (!level.getBiome(neighbor).is(Biomes2.biomeKey08)) return false;

        int heightHere = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).getY();
        int heightNeighbor = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, neighbor).getY();
        if (Math.abs(heightHere - heightNeighbor) > 10) return false;

        long worldSeed = level.getSeed();
        // Both chunks sharing an edge derive the same seed for it
        ChunkPos edgeChunk = (pos.relative(Direction.NORTH) != null && side == Direction.NORTH || side == Direction.EAST) ? new ChunkPos(chunkPos.x + side.getStepX(), chunkPos.z + side.getStepZ()) : chunkPos;
        // Example: chunk (3,5) asking about EAST and chunk (4,5) asking about WEST both seed from
        // (4,5). NORTH seeds from the northern neighbour, matching that neighbour's SOUTH, which
        // seeds from its own position.
        long edgeSeed = worldSeed + edgeChunk.hashCode();
        Random edgeRandom = new Random(edgeSeed);
        if (side == Direction.NORTH || side == Direction.SOUTH) {
            // Discarding one draw for north-south edges keeps them from reusing the east-west roll
            // when a chunk's SOUTH and WEST edges seed from the same chunk.
            edgeRandom.nextFloat();
        }
        boolean wallOnThisSide = edgeRandom.nextFloat() < 0.7F;
        if (!wallOnThisSide) return false;

        // Lateral offsets -1..2 cover the strip width, and outward offsets -2..17 run from inside
        // the pad past the neighbour's boundary, so a single foreign surface block anywhere
        // rejects the side.
        for (int along = -1; along <= 2; along++)
            for (int across = -2; across < 18; across++) {
                BlockPos wallPos = getWallPos(level, pos, side, along, across);
                if (!isWallBlock(level, wallPos)) return false;
            }

        return true;
    }

    /**
     * Maps a lateral offset and an outward distance to a column and returns that column's surface
     * block, one below the heightmap top; origin's Y is ignored.
     */
    private BlockPos getWallPos(WorldGenLevel level, BlockPos origin, Direction side, int along, int across) {
        Vec3i alongVec = side.getUnitVec3i();
        // Positive-facing sides shift by one so the strip mirrors around the pad, which spans
        // -1..2 on each axis. For EAST, x = 1 + across and z = along; for WEST, x = -across and z
        // = along.
        int offsetX = (alongVec.getX() > 0 ? 1 : 0) + alongVec.getX() * across + Math.abs(alongVec.getZ()) * along;
        int offsetY = 0;
        int offsetZ = (alongVec.getZ() > 0 ? 1 : 0) + alongVec.getZ() * across + Math.abs(alongVec.getX()) * along;
        BlockPos target = origin.offset(offsetX, offsetY, offsetZ);
        return level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, target).below();
    }

    public EdgeWallFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }


    private boolean isEdgeBlocked(WorldGenLevel level, BlockPos pos, Direction side) {
        BlockPos behind = pos.relative(side, 16);
        int blockY = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).getY();
        int behindBlockY = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, behind).getY();
        BlockPos wallPos = pos.relative(side, 4);
        wallPos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, wallPos).below();
        BlockState wallBlockState = level.getBlockState(wallPos);
        // Already-paved ground 4 blocks out skips the side. A lower neighbour also skips it, so of
        // two chunks at different heights only the lower one builds the strip up toward the
        // higher.
        return wallBlockState.is(ModBlocks.PATH_BLOCK) || wallBlockState.is(ModBlocks.BRIDGE_BLOCK) || behindBlockY < blockY;
    }

    /**
     * Lays one path cell at pos, optionally with a railing toward side. Returns true only when a
     * railing was placed, and callers feed that back as flag to continue a run.
     */
    private boolean placeWallColumn(WorldGenLevel level, BlockPos pos, @Nullable Direction side, boolean flag) {
        int floorY = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).getY() - 1;
        // The cap limits clearing to at most 10 blocks above the path, however tall the terrain
        // is.
        floorY = Math.min(floorY, pos.getY() + 10);
        for (int y = pos.getY() + 1; y <= floorY; y++) {
            level.setBlock(pos.atY(y), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        }
        // A cell with air beneath becomes a bridge block; anything else gets a path block.
        boolean flagGround = level.getBlockState(pos.below()).isAir();
        level.setBlock(pos, (flagGround ? ModBlocks.BRIDGE_BLOCK : ModBlocks.PATH_BLOCK).defaultBlockState(), Block.UPDATE_ALL);
        // Pad cells pass null and never get railings.
        if (side == null) return false;
        BlockPos above = pos.above();
        BlockPos wallPos = above.relative(side);
        // Over a gap the railing stands on top of the bridge cell itself, provided the side
        // neighbour at that level is open.
        if (flagGround && level.getBlockState(wallPos).isAir()) {
            level.setBlock(above, ModBlocks.RAILING_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            level.getChunk(above).markPosForPostprocessing(above);
            return true;
        } else if (level.getBlockState(wallPos).isAir() && this.isWallBlock(level, pos.relative(side))) {
            // flag forces the railing so a run continues; otherwise a cell starts one with 60%
            // chance, and 10% of railings get a lantern on top.
            if (flag || level.getRandom().nextFloat() < 0.6F) {
                level.setBlock(wallPos, ModBlocks.RAILING_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                level.getChunk(wallPos).markPosForPostprocessing(wallPos);
                if (level.getRandom().nextFloat() < 0.1F) {
                    level.setBlock(wallPos.above(), Blocks.LANTERN.defaultBlockState(), Block.UPDATE_ALL);
                }
                return true;
            } else return false;
        } else return false;
    }

    /**
     * A side counts as flat when, in each of the four lateral rows, consecutive surface heights
     * from the pad level through outward distances 2..13 never differ by more than one block.
     */
    private boolean isFlatEdge(WorldGenLevel level, BlockPos pos, Direction side) {
        for (int across = -1; across <= 2; across++) {
            int prevY = pos.getY();
            for (int along = 2; along < 14; along++) {
                BlockPos wallPos = getWallPos(level, pos, side, across, along);
                int wallY = wallPos.getY();
                if (Math.abs(prevY - wallY) > 1) return false;
                prevY = wallY;
            }
        }
        return true;
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        BlockPos origin = context.origin();
        WorldGenLevel level = context.level();
        ChunkPos chunkPos = new ChunkPos(origin);

        // The pad anchor is the surface block at 7,7 of the chunk; below Y 8 or outside the biome
        // nothing is built.
        BlockPos checkPos = chunkPos.getBlockAt(7, 0, 7);
        checkPos = checkPos.atY(level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, checkPos).getY());
        checkPos = checkPos.below();
        if (checkPos.getY() < 8 || !level.getBiome(checkPos).is(Biomes2.biomeKey08))
            return false;

        Direction[] sides = new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        boolean[] sideValid = new boolean[]{false, false, false, false};
        int validCount = 0;

        for (int i = 0; i < 4; i++) {
            if (isValidSide(level, chunkPos, checkPos, sides[i])) {
                validCount++;
                // validCount includes blocked sides, so a side paved from the other chunk still
                // counts toward allSides.
                sideValid[i] = !this.isEdgeBlocked(level, checkPos, sides[i]);
            }
        }

        if (validCount == 0) return false;

        boolean allSides = (validCount == 4);
        int height = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, checkPos).getY();
        // With all four sides valid, the pad grows from 4x4 (offsets -1..2) to 6x6 (-2..3).
        int radius = allSides ? 1 : 0;

        for (int i = -1 - radius; i <= 2 + radius; i++) {
            for (int j = -1 - radius; j <= 2 + radius; j++) {
                BlockPos placePos = checkPos.offset(i, 0, j);
                BlockPos surfacePos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, placePos).below();
                // Any non-wall surface block under the pad aborts before a single block is placed.
                if (!isWallBlock(level, surfacePos)) return false;
            }
        }

        for (int i = -1 - radius; i <= 2 + radius; i++)
            for (int j = -1 - radius; j <= 2 + radius; j++) {
                BlockPos placePos = checkPos.offset(i, 0, j);
                // height - 1 is the anchor's surface Y, so every pad cell is set at that height
                // regardless of local terrain.
                placeWallColumn(level, placePos.atY(height - 1), null, false);
            }

        for (int i = 0; i < 4; i++)
            if (sideValid[i]) {
                // With allSides, the strip's first column lies on the enlarged pad, which is why
                // placeWallSection then gives it no railing.
                placeWallSection(level, checkPos, sides[i], allSides);
            }

        return true;
    }

    @Nullable
    private Direction getSideDirection(Direction side, boolean flag) {
        if (side.getAxis() == Direction.NORTH.getAxis()) {
            return flag ? Direction.WEST : Direction.EAST;
        } else if (side.getAxis() == Direction.EAST.getAxis()) {
            return flag ? Direction.NORTH : Direction.SOUTH;
        } else return null;
    }

    private boolean isWallBlock(WorldGenLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.is(ModBlocks.GROUND_BLOCK) || state.is(ModBlocks.PATH_BLOCK) ||
                state.is(ModBlocks.BRIDGE_BLOCK) || state.is(Blocks.LANTERN) ||
                state.is(ModBlocks.RAILING_BLOCK);
    }

    /**
     * Paves one side's strip from outward distance 2 to 13. It follows the surface when the edge
     * is flat and otherwise ramps toward the neighbour's height.
     */
    private void placeWallSection(WorldGenLevel level, BlockPos pos, Direction side, boolean flag) {
        if (this.isFlatEdge(level, pos, side)) {
            for (int along = -1; along <= 2; along++) {
                Direction extraBlock = null;
                if (along == -1 || along == 2) {
                    extraBlock = getSideDirection(side, along < 0);
                }
                boolean placedLantern = false;
                for (int across = 2; across < 14; across++) {
                    // Once a railing run has started, each following cell has a 30% chance to end
                    // it; placeWallColumn's result then decides whether the next cell is forced.
                    if (placedLantern && level.getRandom().nextFloat() < 0.3) {
                        placedLantern = false;
                    }
                    BlockPos wallPos = getWallPos(level, pos, side, along, across);
                    // Only the two edge rows get a railing side. Distance 13 never does, and
                    // neither does distance 2 when the pad was enlarged.
                    placedLantern = this.placeWallColumn(level, wallPos, flag && across == 2 ? null : (across != 13 ? extraBlock : null), placedLantern);
                }
            }
        } else {
            int oneSideY = pos.getY();
            // The target is the neighbour's surface block at the matching spot 16 blocks away.
            int twoSideY = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.relative(side, 16)).getY() - 1;
            for (int across = -1; across <= 2; across++) {
                Direction extraBlock = null;
                if (across == -1 || across == 2) {
                    extraBlock = getSideDirection(side, across < 0);
                }
                boolean placedLantern = false;
                for (int along = 2; along < 14; along++) {
                    if (placedLantern && level.getRandom().nextFloat() < 0.3) {
                        placedLantern = false;
                    }
                    BlockPos wallPos = getWallPos(level, pos, side, across, along);
                    // Linear ramp: with oneSideY 64 and twoSideY 70, distance 2 gives 64, distance
                    // 8 gives 67, and distance 13 gives 69.5, which rounds to 70.
                    wallPos = wallPos.atY(Math.round(Mth.lerp((along - 2.0F) / 12.0F, oneSideY, twoSideY)));
                    placedLantern = this.placeWallColumn(level, wallPos, flag && along == 2 ? null : (along != 13 ? extraBlock : null), placedLantern);
                }
            }
        }
    }
}
