/*
 * Places seagrass on the sea floor of the origin's column. It finds the floor position from the
 * OCEAN_FLOOR heightmap and gives up unless that spot holds water. Otherwise it places two-block
 * tall seagrass with the configured probability when the block above is also water, and a single
 * short seagrass in every other case.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;

/**
 * The mod's seagrass (its earlier registry named this slot "exotel_seagrass"): seagrass on the sea
 * floor of the origin's column, the two-block tall kind with the configured probability where the
 * water above is deep enough.
 */
public class ProbabilityFeature extends Feature<ProbabilityFeatureConfiguration> {
    public ProbabilityFeature(Codec<ProbabilityFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<ProbabilityFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        // OCEAN_FLOOR gives the first position above the top solid block, so pos is where the
        // plant goes, not the floor block itself.
        BlockPos pos = level.getHeightmapPos(Heightmap.Types.OCEAN_FLOOR, context.origin());
        if (!level.getBlockState(pos).is(Blocks.WATER)) return false;

        // Tall seagrass needs water in both cells, so a successful roll with no water above still
        // gives short seagrass. For example, with probability 0.3 and a roll of 0.2 but air above,
        // short seagrass is placed.
        if (random.nextFloat() < context.config().probability && level.getBlockState(pos.above()).is(Blocks.WATER)) {
            // The two halves of the double plant are set as separate states, lower then upper.
            setBlock(level, pos, Blocks.TALL_SEAGRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER));
            setBlock(level, pos.above(), Blocks.TALL_SEAGRASS.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER));
        } else {
            setBlock(level, pos, Blocks.SEAGRASS.defaultBlockState());
        }
        // Reaching this line means a plant was placed.
        return true;
    }
}
