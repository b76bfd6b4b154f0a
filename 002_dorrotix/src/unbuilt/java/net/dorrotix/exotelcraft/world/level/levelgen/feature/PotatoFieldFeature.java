/*
 * Grows a potato field on peelgrass around a water cell. place first checks that the origin and
 * its four neighbours are open peelgrass. It then sets water, or a waterlogged fence post with a
 * lantern, over a terredepomme block. Next it walks up to six steps each way along an axis taken
 * from the continents noise, and at each step runRowOfPotatoes lays farmland-and-crop rows out to
 * both sides. Farmland within a box around the water gets full moisture; rarely a fence row is
 * added, and last, two poison-path rows run out from the origin.
 */
package net.dorrotix.exotelcraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class PotatoFieldFeature extends Feature<NoneFeatureConfiguration> {
    public PotatoFieldFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        BlockPos origin = context.origin();
        WorldGenLevel level = context.level();
        RandomSource random = context.random();

        if (!isValidPlacementLocation(level, origin)) {
            return false;
        }

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            // All four horizontal neighbours must pass too, so the centre is never at the edge of
            // the peelgrass.
            if (isValidPlacementLocation(level, origin.relative(direction))) {
                continue;
            }

            return false;
        }

        // Samples the continents density function at the origin, so the field's axis depends on
        // the terrain there rather than on the random source.
        double continentedness = level.getLevel().getChunkSource().randomState().router().continents().compute(new DensityFunction.SinglePointContext(origin.getX(), origin.getY(), origin.getZ()));
        // Maps the noise to an int before choosing a direction: a value of 0.0 gives 5, and -0.3
        // gives 3 (3.5 truncated).
        Direction randomdirection = Direction.from2DDataValue((int) ((continentedness + 1.0) * 5.0));
        BlockPos.MutableBlockPos blockpos$mutablebp = new BlockPos.MutableBlockPos();

        // do fence or ditch with hydration
        if (random.nextInt(8) == 0) {
            // One time in eight the centre holds a waterlogged fence with a fence and lantern
            // above it; otherwise plain water sits one block below the origin.
            level.setBlock(origin.below(), ModBlocks.POTATO_FENCE.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_CLIENTS);
            level.setBlock(origin, ModBlocks.POTATO_FENCE.defaultBlockState(), Block.UPDATE_CLIENTS);
            level.setBlock(origin.above(), Blocks.LANTERN.defaultBlockState(), Block.UPDATE_CLIENTS);
        } else {
            level.setBlock(origin.below(), Blocks.WATER.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
        // Two below the origin, under the water or fence cell.
        level.setBlock(origin.below(2), ModBlocks.TERREDEPOMME.defaultBlockState(), Block.UPDATE_CLIENTS);

        // Grows the box around the water cell by 4 horizontally and 1 vertically to 9 by 3 by 9;
        // for origin (10, 64, 20) it spans x 6 to 14, y 62 to 64 and z 16 to 24, reaching farmland
        // laid one below nearby ground level.
        BoundingBox hydrationRegion = new BoundingBox(origin.below()).inflatedBy(4, 1, 4);

        for(int i = 0; i < 2; ++i) {
            blockpos$mutablebp.set(origin);
            int j = 0;

            randomdirection = randomdirection.getOpposite();
            float f = 1.0F;

            // Rows of potatoes on farmland branching off to both sides
            while (random.nextFloat() < f && ++j <= 6) {
                // f starts at 1.0, so the first step always happens; later steps happen with
                // chance 0.8, then 0.64 and so on, up to six steps each way.
                blockpos$mutablebp.move(randomdirection);

                if (!isValidPlacementLocation(level, blockpos$mutablebp)) {
                    break;
                }

                // Ages 0 to 6, so crops never start at age 7.
                Function<BlockPos, BlockState> potatoMutator = (pos) -> Blocks.POTATOES.defaultBlockState().setValue(CropBlock.AGE, random.nextInt(7));
                // Farmland inside hydrationRegion gets moisture 7; the rest keeps the default
                // state.
                Function<BlockPos, BlockState> farmlandMutator = (pos) -> {
                    BlockState bs = ModBlocks.POISON_FARMLAND.defaultBlockState();
                    if (hydrationRegion.isInside(pos))
                        return bs.setValue(FarmBlock.MOISTURE, 7);
                    return bs;
                };

                runRowOfPotatoes(level, random, blockpos$mutablebp, randomdirection.getClockWise(),
                            farmlandMutator, potatoMutator);
                Direction sideDirection = randomdirection.getCounterClockWise();
                runRowOfPotatoes(level, random, blockpos$mutablebp.relative(sideDirection), sideDirection,
                           farmlandMutator, potatoMutator);
                f *= 0.8F;
            }

            // Occasional fence rows on peelgrass
            if (random.nextInt(10) == 0) {
                // One pass in ten gets a fence row one step further out; if that spot fails, break
                // ends the whole loop, so a second pass does not run.
                blockpos$mutablebp.move(randomdirection);

                if (!isValidPlacementLocation(level, blockpos$mutablebp)) {
                    break;
                }

                // Each fence step keeps its own list, marked right after its two rows.
                List<BlockPos> toMark = new ArrayList<>();
                Function<BlockPos, BlockState> fence = (pos) -> {
                    toMark.add(pos.immutable());
                    return ModBlocks.POTATO_FENCE.defaultBlockState();
                };

                runRowOfPotatoes(level, random, blockpos$mutablebp, randomdirection.getClockWise(),
                        pos -> ModBlocks.PEELGRASS_BLOCK.defaultBlockState(), fence);
                Direction sideDirection = randomdirection.getCounterClockWise();
                runRowOfPotatoes(level, random, blockpos$mutablebp.relative(sideDirection), sideDirection,
                        pos -> ModBlocks.PEELGRASS_BLOCK.defaultBlockState(), fence);

                // Mark fence positions for post-processing
                for (BlockPos pos : toMark) {
                    level.getChunk(pos).markPosForPostprocessing(pos);
                }
            }
        }

        // Make poison path out from the origin on both sides
        randomdirection = randomdirection.getCounterClockWise();
        // The loop flipped the direction twice, so one turn gives the row axis; the two path rows
        // start beside the origin and stop where they meet crops, since a crop spot is not empty.
        runRowOfPotatoes(level, random, origin.relative(randomdirection), randomdirection,
                (pos) -> ModBlocks.POISON_PATH.defaultBlockState(), pos -> Blocks.AIR.defaultBlockState());

        randomdirection = randomdirection.getOpposite();
        runRowOfPotatoes(level, random, origin.relative(randomdirection), randomdirection,
                (pos) -> ModBlocks.POISON_PATH.defaultBlockState(), pos -> Blocks.AIR.defaultBlockState());

        return false;
    }

    /**
     * Lays one row of 3 to 14 positions, with a new length on each call, along direction, stepping
     * one block up or down to follow the ground. It ends early at a position where none of the
     * three heights passes. airMutator supplies the block below each position and farmlandMutator
     * the block at it.
     */
    private void runRowOfPotatoes(WorldGenLevel level, RandomSource random, BlockPos pos, Direction direction,
                                  Function<BlockPos, BlockState> airMutator, Function<BlockPos, BlockState> farmlandMutator) {
        BlockPos.MutableBlockPos pos2 = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());
        int length = random.nextInt(3, 15);

        for (int j = 0; j < length; j++) {
            if (!isValidPlacementLocation(level, pos2)) {
                // Step to an adjacent surface
                pos2.move(Direction.UP);
                if (!isValidPlacementLocation(level, pos2)) {
                    pos2.move(Direction.DOWN, 2);
                    if (!isValidPlacementLocation(level, pos2)) {
                        return;
                    }
                }
            }
            level.setBlock(pos2.below(), airMutator.apply(pos2.below()), Block.UPDATE_ALL);
            level.setBlock(pos2, farmlandMutator.apply(pos2), Block.UPDATE_ALL);

            pos2.move(direction);
        }
    }

    private boolean isValidPlacementLocation(WorldGenLevel level, BlockPos pos) {
        // Needs an empty spot on peelgrass, so crops, fence or water fail it, which is what stops
        // later rows at earlier ones.
        return level.isEmptyBlock(pos) &&
                level.getBlockState(pos.below()).is(ModBlocks.PEELGRASS_BLOCK);
    }
}
