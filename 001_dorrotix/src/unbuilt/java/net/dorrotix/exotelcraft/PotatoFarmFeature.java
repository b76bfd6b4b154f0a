/*
 * Generates a small irrigated potato field on the mod's ground block. It first checks that the
 * centre and its four horizontal neighbours are free, then takes a starting axis from continents
 * noise. Water, or one time in eight a waterlogged pillar with a lantern, goes under the centre.
 * Crop rows then spread in both directions along that axis, and edge strips go out to each side.
 * placeLine follows the terrain up or down one block, with callbacks that choose the soil and crop
 * states.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public record PotatoFarmFeature() implements Feature {
    public static final PotatoFarmFeature INSTANCE = new PotatoFarmFeature();
    public static final MapCodec<PotatoFarmFeature> CODEC = MapCodec.unit(INSTANCE);

    public MapCodec<PotatoFarmFeature> codec() {
        return CODEC;
    }

    @Override
    public boolean place(WorldGenLevel pLevel, ChunkGenerator pChunkGenerator, RandomSource rdm, BlockPos pos) {
        if (!isValidPosition(pLevel, pos)) return false;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (!isValidPosition(pLevel, pos.relative(d))) return false;
        }
        // Starting direction is taken from the continents noise at this position
        RandomState state = pLevel.getLevel().getChunkSource().randomState();
        // The noise sample is shifted by 1 and scaled by 5 before the cast; for example, 0.3
        // becomes 6.5, then 6, and from2DDataValue wraps 6 to horizontal index 2.
        Direction direction = Direction.from2DDataValue((int) ((state.samplersWithContext(SamplerContext.EMPTY_UNCACHED)
                .sampleValue(state.router.continents(), pos.getX(), pos.getY(), pos.getZ()) + 1.0D) * 5.0D));
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();

        // One time in eight the centre becomes a pillar column with a lantern on top.
        if (rdm.nextInt(8) == 0) {
            BlockState pillar_block = ModBlocks.pillarBlock.defaultBlockState();
            pLevel.setBlock(pos.below(), pillar_block.setValue(BlockStateProperties.WATERLOGGED, true), 2);
            pLevel.setBlock(pos, pillar_block, 2);
            pLevel.setBlock(pos.above(), Blocks.LANTERN.defaultBlockState(), 2);
        } else {
            pLevel.setBlock(pos.below(), Blocks.WATER.defaultBlockState(), 2);
        }

        pLevel.setBlock(pos.below(2), ModBlocks2.baseBlock.defaultBlockState(), 2);

        // Covers a 9x3x9 region centred on the water block; soil placed inside it is set to full
        // moisture, and soil placed outside keeps its default moisture.
        BoundingBox box = new BoundingBox(pos.below()).inflatedBy(4, 1, 4);

        // Two passes, one on each side of the centre; flipping the direction at the start of each
        // pass makes the first pass run opposite the noise direction and the second run along it.
        for (int i = 0; i < 2; i++) {
            mut.set(pos);
            int width = 0;
            direction = direction.getOpposite();
            // The first step always happens; after that the chance of continuing falls by a factor
            // of 0.8 per step (0.8, then 0.64 and so on), with a hard cap of 6 steps.
            for (float f = 1; rdm.nextFloat() < f; f *= 0.8f) {
                if (++width > 6) break;
                mut.move(direction);
                if (!isValidPosition(pLevel, mut)) break;
                // Ages 0 to 6, so no potato is placed at the final growth stage.
                Function<BlockPos, BlockState> function = pos1 -> Blocks.POTATOES.defaultBlockState().setValue(CropBlock.AGE, rdm.nextInt(7));
                Function<BlockPos, BlockState> function1 = pos1 -> {
                    BlockState state1 = ModBlocks2.soilBlock.defaultBlockState();
                    if (box.isInside(pos1)) return state1.setValue(FarmlandBlock.MOISTURE, FarmlandBlock.MAX_MOISTURE);
                    return state1;
                };
                placeLine(pLevel, rdm, mut, direction.getClockWise(), function1, function);
                Direction direction1 = direction.getCounterClockWise();
                // Starts one block to the side, so the centre cell of the row is planted only by
                // the first line.
                placeLine(pLevel, rdm, mut.relative(direction1), direction1, function1, function);
            }
            // One pass in ten adds a row of pillars one step further out; if that cell is not
            // valid, the break ends both passes.
            if (rdm.nextInt(10) == 0) {
                mut.move(direction);
                if (!isValidPosition(pLevel, mut)) break;
                List<BlockPos> toPostprocess = new ArrayList<>();
                Function<BlockPos, BlockState> function = pos1 -> {
                    toPostprocess.add(pos1.immutable());
                    return ModBlocks.pillarBlock.defaultBlockState();
                };
                placeLine(pLevel, rdm, mut, direction.getClockWise(), pos1 -> ModBlocks.GROUND_BLOCK.defaultBlockState(), function);
                Direction direction1 = direction.getCounterClockWise();
                placeLine(pLevel, rdm, mut.relative(direction1), direction1, pos1 -> ModBlocks.GROUND_BLOCK.defaultBlockState(), function);
                // Marking the positions after the lines are placed lets the pillars update their
                // shape when the chunk is post-processed.
                for (BlockPos pos1 : toPostprocess) pLevel.getChunk(pos1).markPosForPostProcessing(pos1);
            }
        }
        // direction is now whatever the last pass used, so the edge strips run perpendicular to
        // the rows on both sides of the centre, with edge blocks under air.
        Direction direction1 = direction.getCounterClockWise();
        placeLine(pLevel, rdm, pos.relative(direction1), direction1, pos1 -> ModBlocks2.edgeBlock.defaultBlockState(), pos1 -> Blocks.AIR.defaultBlockState());

        direction1 = direction1.getOpposite();
        placeLine(pLevel, rdm, pos.relative(direction1), direction1, pos1 -> ModBlocks2.edgeBlock.defaultBlockState(), pos1 -> Blocks.AIR.defaultBlockState());
        return false;
    }

    private void placeLine(WorldGenLevel pLevel, RandomSource rdm, BlockPos pos, Direction direction,
                           Function<BlockPos, BlockState> soil, Function<BlockPos, BlockState> crop) {
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());
        int placed = 0;
        // Each line is 3 to 14 cells long.
        int length = rdm.nextInt(3, 15);
        for (;;) {
            if (placed++ >= length) break;
            // Follows the terrain: it tries the current cell, then one block up, then one block
            // below the original height, and stops the line if none of them fits.
            if (!isValidPosition(pLevel, mut)) {
                mut.move(Direction.UP);
                if (!isValidPosition(pLevel, mut)) {
                    mut.move(Direction.DOWN, 2);
                    if (!isValidPosition(pLevel, mut)) break;
                }
            }
            // Flag 3, unlike the flag 2 used elsewhere, also sends block updates to neighbours.
            pLevel.setBlock(mut.below(), soil.apply(mut.below()), 3);
            pLevel.setBlock(mut, crop.apply(mut), 3);
            mut.move(direction);
        }
    }

    private boolean isValidPosition(WorldGenLevel pLevel, BlockPos pos) {
        // A cell is usable only if it is empty and sits directly on the mod's ground block.
        return pLevel.isEmptyBlock(pos) && pLevel.getBlockState(pos.below()).is(ModBlocks.GROUND_BLOCK);
    }
}
