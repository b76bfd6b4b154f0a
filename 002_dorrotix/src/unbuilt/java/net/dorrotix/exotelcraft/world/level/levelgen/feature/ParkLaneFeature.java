/*
 * Lays a patch of poison-path rows on peelgrass at a covered spot, sometimes edged with
 * potato-fence rows that may carry lanterns. place checks the spot, picks a random horizontal
 * axis, and walks from the origin up to two steps each way along it. At each step it calls
 * runRowOfPotatoes twice to lay rows out to both sides, passing two functions that supply the
 * block below and the block at each row position. Positions cleared or fenced by those functions
 * are collected and marked for post-processing, and then two last rows are laid through the origin
 * itself.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class ParkLaneFeature extends Feature<NoneFeatureConfiguration> {
    public ParkLaneFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        BlockPos origin = context.origin();
        WorldGenLevel level = context.level();
        RandomSource random = context.random();

        // Goes on only when the world-surface heightmap here lies more than two blocks above the
        // origin, so some non-air block stands at least two blocks above it in this column.
        if (!(level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, origin).getY() > origin.getY() + 2)) return false;

        if (!isValidPlacementLocation(level, origin)) {
            return false;
        }

        // One of the four horizontal directions; each pass of the loop below flips it first, so
        // the first pass walks against the rolled direction and the second along it.
        Direction srandomdirection = Direction.from2DDataValue(random.nextInt(4));
        BlockPos.MutableBlockPos blockpos$mutablebp = new BlockPos.MutableBlockPos();

        // Only the origin's ground is changed here; the rows through the origin are laid at the
        // end.
        level.setBlock(origin.below(), ModBlocks.POISON_PATH.defaultBlockState(), 2);

        // Shared by every row: 6 to 11, and runRowOfPotatoes adds 0 to 2, so a rowLength of 8
        // gives rows of 8 to 10 blocks.
        int rowLength = random.nextInt(6, 12);

        List<BlockPos> toMark = new ArrayList<>();

        for(int i = 0; i < 2; ++i) {
            blockpos$mutablebp.set(origin);
            int j = 0;

            srandomdirection = srandomdirection.getOpposite();
            float f = 1.0F;

            // Lay path rows away from the start
            while (random.nextFloat() < f && ++j <= 2) {
                // The float check always passes first since nextFloat is below 1.0, and ++j runs
                // only after it, so there is always one step and a second with chance 0.8.
                blockpos$mutablebp.move(srandomdirection);

                if (!isValidPlacementLocation(level, blockpos$mutablebp)) {
                    break;
                }

                // Clears the block at each row position to air and records it for marking.
                Function<BlockPos, BlockState> farmlandMutator = (pos) -> {
                    toMark.add(pos.immutable());
                    return Blocks.AIR.defaultBlockState();
                };

                // Supplies the block below each row position, turning it to poison path.
                Function<BlockPos, BlockState> airMutator = (pos) -> ModBlocks.POISON_PATH.defaultBlockState();

                runRowOfPotatoes(level, random, blockpos$mutablebp, srandomdirection.getClockWise(), airMutator, farmlandMutator, rowLength);
                Direction sideDirection = srandomdirection.getCounterClockWise();
                // The second row starts one block to the counter-clockwise side, so it does not
                // repeat the spine position the first row already covered.
                runRowOfPotatoes(level, random, blockpos$mutablebp.relative(sideDirection), sideDirection, airMutator, farmlandMutator, rowLength);
                f *= 0.8F;
            }

            // Fence rows with occasional lanterns
            if (random.nextInt(2) == 0) {
                // With chance one half, one more step along the axis gets a fence row on each
                // side; if that spot fails the check, the pass ends with no fence row.
                blockpos$mutablebp.move(srandomdirection);

                if (!isValidPlacementLocation(level, blockpos$mutablebp)) {
                    continue;
                }

                // Records the position, sets a lantern above it one time in ten, and returns the
                // fence; the ground below is reset to peelgrass by the other function.
                Function<BlockPos, BlockState> fence = (pos) -> {
                    toMark.add(pos.immutable());
                    if (random.nextInt(10) == 0) {
                        level.setBlock(pos.above(), Blocks.LANTERN.defaultBlockState(), Block.UPDATE_ALL);
                    }
                    return ModBlocks.POTATO_FENCE.defaultBlockState();
                };

                runRowOfPotatoes(level, random, blockpos$mutablebp, srandomdirection.getClockWise(),
                        pos -> ModBlocks.PEELGRASS_BLOCK.defaultBlockState(), fence, rowLength);
                Direction sideDirection = srandomdirection.getCounterClockWise();
                runRowOfPotatoes(level, random, blockpos$mutablebp.relative(sideDirection), sideDirection,
                        pos -> ModBlocks.PEELGRASS_BLOCK.defaultBlockState(), fence, rowLength);
            }
        }

        // Mark changed positions for post-processing
        for (BlockPos pos : toMark) {
            // Only positions cleared or fenced inside the loop are marked; the two rows laid below
            // are not.
            level.getChunk(pos).markPosForPostprocessing(pos);
        }

        // After two flips the direction equals the rolled one again, so turning it gives the row
        // axis, and the two rows below run out from the origin's neighbours to cover the origin's
        // row, which the loop stepped past.
        srandomdirection = srandomdirection.getCounterClockWise();
        runRowOfPotatoes(level, random, origin.relative(srandomdirection), srandomdirection,
                (pos) -> ModBlocks.POISON_PATH.defaultBlockState(), pos -> Blocks.AIR.defaultBlockState(), rowLength);

        srandomdirection = srandomdirection.getOpposite();
        runRowOfPotatoes(level, random, origin.relative(srandomdirection), srandomdirection,
                (pos) -> ModBlocks.POISON_PATH.defaultBlockState(), pos -> Blocks.AIR.defaultBlockState(), rowLength);

        return false;
    }

    /**
     * Walks minLength plus 0 to 2 positions along direction, following the ground one block up or
     * down, and stops early at a position where neither it nor the block above or below passes the
     * check. A row also ends on an earlier path row, since a cleared spot over poison path has no
     * peelgrass below.
     */
    private void runRowOfPotatoes(WorldGenLevel level, RandomSource random, BlockPos pos, Direction direction,
                                  Function<BlockPos, BlockState> airMutator, Function<BlockPos, BlockState> farmlandMutator,
                                  int minLength) {
        BlockPos.MutableBlockPos pos2 = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());
        int length = minLength + random.nextInt(3);

        for (int i = 0; i < length; i++) {
            // Tries one block up first, then one block below the starting height (up one, down
            // two); if none passes, the row ends.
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

    /**
     * A spot passes when it is empty or already holds potato fence and stands on peelgrass, so
     * fence rows may run through existing fence.
     */
    private boolean isValidPlacementLocation(WorldGenLevel level, BlockPos pos) {
        return (level.isEmptyBlock(pos) || level.getBlockState(pos).is(ModBlocks.POTATO_FENCE)) &&
                level.getBlockState(pos.below()).is(ModBlocks.PEELGRASS_BLOCK);
    }
}
