package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Exposes the fields of a TreeGrower and a tree growth that reports which kind of tree it placed.
 */
public interface TreeGrowerAccess {
    String name();

    WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> trees();

    WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> megaTrees();

    WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> flowerTrees();

    ResourceKey<ConfiguredFeature<?, ?>> shortestTreeType();

    /**
     * Grows a tree at logPos and reports the outcome as a TreeGrowResult.
     */
    TreeGrowResult growTreeWithResult(ServerLevel level, ChunkGenerator generator, BlockPos logPos, BlockState logState, RandomSource random);

    /**
     * Whether the 2x2 square with its minimum corner at pos offset by (x, z) is filled with the
     * sapling's block.
     */
    boolean isTwoByTwoSaplingApril(BlockState sapling, BlockGetter blockGetter, BlockPos pos, int x, int z);

    /**
     * What growTreeWithResult reports: which kind of tree was placed, or FAILED when none was.
     */
    enum TreeGrowResult {
        PLACED,
        MEGA_PLACED,
        FAILED
    }
}
