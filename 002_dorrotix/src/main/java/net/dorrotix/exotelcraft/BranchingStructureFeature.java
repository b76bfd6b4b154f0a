/*
 * Places a surface feature of path-block corridors. From a random start direction it walks arms
 * out in two opposite directions, and at each step lays perpendicular lines of path blocks topped
 * with air. An arm may end with a cross line of branch top blocks on ground blocks, which can
 * carry lanterns. Every step is gated by isValidPlacement, and placeBlockLine lays each line while
 * following the terrain up or down. Cells handed to the recording callbacks are collected in a
 * shared list and marked for chunk post-processing after all arms are placed, and then two path
 * lines run sideways from the origin.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BranchingStructureFeature extends Feature<NoneFeatureConfiguration> {
    
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        BlockPos blockPos = context.origin();
        WorldGenLevel worldGenLevel = context.level();
        RandomSource random = context.random();
        // Reads the world-surface heightmap at the origin and returns before any block is set when
        // that surface is not above the origin's height plus a fixed offset.
        if (worldGenLevel.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, blockPos).getY() <= blockPos.getY() + ((int)-1616085276L | 0x9fac7ee6) - ((int)-1616085276L & 0x9fac7ee6)) {
            return (int)((long)-1939612677 ^ -1939612677) != 0;
        } else if (!this.isValidPlacement(worldGenLevel, blockPos)) {
            // An origin that fails the placement check also ends the call with nothing changed.
            return (((int)287864213L | 0x11287595) & (~287864213 | ~(int)287864213)) != 0;
        } else {
            // The start direction is a random horizontal one. It is flipped at the top of every
            // outer pass, so the arms alternate between two opposite directions.
            Direction direction = Direction.from2DDataValue(random.nextInt(((int)((long)1062217474 ^ 1062217478))));
            BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();
            // The origin's support block becomes path before any arm is laid.
            worldGenLevel.setBlock(blockPos.below(), ModBlocks.PATH_BLOCK.defaultBlockState(), ((int)((long)1372561413 ^ 1372561415)));
            // A random base length shared by every line this call lays; placeBlockLine adds its
            // own random extra to it.
            int i = random.nextInt((int)-398835792L & ~-398835786 | 0xe83a3fb6 & ~(int)-398835792L, ((int)-1286503460L | 0xb35183d0) - ((int)-1286503460L & 0xb35183d0));
            ArrayList<BlockPos> arrayList = new ArrayList<>();

            // Each pass restarts the cursor at the origin and walks one arm.
            for(int j = (int)((long)-1672897674 ^ -1672897674); j < ((int)((long)976890385 ^ 976890387)); ++j) {
                mutableBlockPos.set(blockPos);
                // Counts steps along the arm, and the check below caps arm length however the
                // random draws fall.
                int k = (int)-1384836408L & ~-1384836408 | 0xad7512c8 & ~(int)-1384836408L;
                direction = direction.getOpposite();

                // The arm keeps growing while a random float falls under threshold f, which is
                // scaled by a constant factor after each step, so arm length is random.
                for(float f = Float.intBitsToFloat(((int)0xe0ffee47 | 0xdf7fee47) - ((int)0xe0ffee47 & 0xdf7fee47)); random.nextFloat() < f; f *= Float.intBitsToFloat(((int)0x2f7b8313 | 0x10374fde) - ((int)0x2f7b8313 & 0x10374fde))) {
                    ++k;
                    if (k > ((int)536849215L | 0x1fffab3d) - ((int)536849215L & 0x1fffab3d)) {
                        break;
                    }

                    mutableBlockPos.move(direction);
                    // An arm stops at the first step whose cell fails the placement check, and the
                    // lines already laid stay in place.
                    if (!this.isValidPlacement(worldGenLevel, mutableBlockPos)) {
                        break;
                    }

                    Function<BlockPos, BlockState> function = (pos) -> {
                        // The line passes in its mutable cursor, which keeps moving afterwards, so
                        // only an immutable copy can be stored in the list.
                        arrayList.add(pos.immutable());
                        return Blocks.AIR.defaultBlockState();
                    };
                    Function<BlockPos, BlockState> function2 = (pos) -> ModBlocks.PATH_BLOCK.defaultBlockState();
                    // Two lines leave the arm cell. One runs clockwise from the cell itself, and
                    // one runs counterclockwise from the neighbouring cell, so the cell is covered
                    // once and the cross line is continuous.
                    this.placeBlockLine(worldGenLevel, random, mutableBlockPos, direction.getClockWise(), function2, function, i);
                    Direction direction2 = direction.getCounterClockWise();
                    this.placeBlockLine(worldGenLevel, random, mutableBlockPos.relative(direction2), direction2, function2, function, i);
                }

                // With a random chance the arm gets a cap: one more step, then a cross line of
                // branch top blocks set on ground blocks.
                if (random.nextInt(((int)((long)87258722 ^ 87258720))) == 0) {
                    mutableBlockPos.move(direction);
                    if (this.isValidPlacement(worldGenLevel, mutableBlockPos)) {
                        Function<BlockPos, BlockState> middlePlacer = (pos) -> {
                            arrayList.add(pos.immutable());
                            // Each cap cell may also get a lantern above it, set directly from
                            // inside the callback.
                            if (random.nextInt(((int)((long)1560983443 ^ 1560983449))) == 0) {
                                worldGenLevel.setBlock(pos.above(), Blocks.LANTERN.defaultBlockState(), (int)((long)-1303726747 ^ -1303726746));
                            }

                            return ModBlocks.BRANCH_TOP_BLOCK.defaultBlockState();
                        };
                        Function<BlockPos, BlockState> middleFiller = (pos) -> ModBlocks.GROUND_BLOCK.defaultBlockState();
                        this.placeBlockLine(worldGenLevel, random, mutableBlockPos, direction.getClockWise(), middleFiller, middlePlacer, i);
                        Direction direction2 = direction.getCounterClockWise();
                        this.placeBlockLine(worldGenLevel, random, mutableBlockPos.relative(direction2), direction2, middleFiller, middlePlacer, i);
                    }
                }
            }

            // Recorded cells are marked for post-processing in their own chunks so that they are
            // revisited after generation.
            for(BlockPos blockPos2 : arrayList) {
                worldGenLevel.getChunk(blockPos2).markPosForPostprocessing(blockPos2);
            }

            // Uses the direction left by the last arm. Two path lines run from the origin's
            // neighbours out to both sides, and their cells are not added to the post-processing
            // list.
            Direction sideDirection = direction.getCounterClockWise();
            placeBlockLine(worldGenLevel, random, blockPos.relative(sideDirection), sideDirection, (pos) -> ModBlocks.PATH_BLOCK.defaultBlockState(), (pos) -> Blocks.AIR.defaultBlockState(), i);
            sideDirection = sideDirection.getOpposite();
            placeBlockLine(worldGenLevel, random, blockPos.relative(sideDirection), sideDirection, (pos) -> ModBlocks.PATH_BLOCK.defaultBlockState(), (pos) -> Blocks.AIR.defaultBlockState(), i);
            return ((int)-1220811218L | 0xb73be62e) - ((int)-1220811218L & 0xb73be62e) != 0;
        }
    }

    // Lays a line of blocks in the given direction, stepping up or down to follow the terrain.
    private void placeBlockLine(WorldGenLevel worldGenLevel, RandomSource random, BlockPos pos, Direction direction, Function<BlockPos, BlockState> afterPos, Function<BlockPos, BlockState> currentPos, int i) {
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());
        // Line length is the shared base plus a per-line random extra, so each side of a cross
        // line can end at a different distance.
        int j = i + random.nextInt((int)((long)-2068544032 ^ -2068544029));

        for(int k = (int)((long)-1642810418 ^ -1642810418); k < j; ++k) {
            // When the cursor cell fails the check, the line tries one block up, then a fixed
            // distance down from there, and it stops if all three fail. This makes a line climb or
            // drop with the ground instead of cutting through it.
            if (!this.isValidPlacement(worldGenLevel, mutableBlockPos)) {
                mutableBlockPos.move(Direction.UP);
                if (!this.isValidPlacement(worldGenLevel, mutableBlockPos)) {
                    mutableBlockPos.move(Direction.DOWN, ((int)((long)1637964810 ^ 1637964808)));
                    if (!this.isValidPlacement(worldGenLevel, mutableBlockPos)) {
                        break;
                    }
                }
            }

            // Despite the names, afterPos supplies the block beneath the cursor and currentPos
            // supplies the cursor cell itself. Each runs once per step, which is where the
            // recording callbacks add their cells.
            worldGenLevel.setBlock(mutableBlockPos.below(), afterPos.apply(mutableBlockPos.below()), (int)((long)-1786325147 ^ -1786325146));
            BlockState blockState = currentPos.apply(mutableBlockPos);
            worldGenLevel.setBlock(mutableBlockPos, blockState, (int)-2076515724L & ~-2076515721 | 0x843ae277 & ~(int)-2076515724L);
            mutableBlockPos.move(direction);
        }
    }

    public BranchingStructureFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Chooses between two constant results on one condition: the cell is empty or already a branch
     * top block, and the cell below it is a ground block. Callers stop an arm or line when the
     * result is false, so a branch top cell can be laid over while any other block halts the line.
     */
    private boolean isValidPlacement(WorldGenLevel worldGenLevel, BlockPos blockPos) {
        return !(!worldGenLevel.isEmptyBlock(blockPos) && !worldGenLevel.getBlockState(blockPos).is(ModBlocks.BRANCH_TOP_BLOCK) || !worldGenLevel.getBlockState(blockPos.below()).is(ModBlocks.GROUND_BLOCK)) ? ((int)663567153L | 0x278d3b30) - ((int)663567153L & 0x278d3b30) != 0 : ((int)-289389409L | 0xeec0449f) - ((int)-289389409L & 0xeec0449f) != 0;
    }
}
