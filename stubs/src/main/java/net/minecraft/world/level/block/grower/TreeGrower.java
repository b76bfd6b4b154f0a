// Stand-in for Minecraft's TreeGrower: only the members this mod uses.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class TreeGrower {
    public static final TreeGrower AZALEA = new TreeGrower("azalea", WeightedList.of(), WeightedList.of(), WeightedList.of(), null);

    private final String name;
    private final WeightedList<? extends ResourceKey<?>> trees;
    private final WeightedList<? extends ResourceKey<?>> megaTrees;
    private final WeightedList<? extends ResourceKey<?>> flowerTrees;
    private final ResourceKey<?> shortestTreeType;

    public TreeGrower(String name, WeightedList<? extends ResourceKey<?>> trees, WeightedList<? extends ResourceKey<?>> megaTrees,
                      WeightedList<? extends ResourceKey<?>> flowerTrees, ResourceKey<?> shortestTreeType) {
        this.name = name;
        this.trees = trees;
        this.megaTrees = megaTrees;
        this.flowerTrees = flowerTrees;
        this.shortestTreeType = shortestTreeType;
    }

    /**
     * Always false here, so no tree ever grows; Minecraft picks a configured feature from its
     * weighted lists and places it.
     */
    public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) { return false; }
    public boolean isTwoByTwoSaplingApril(BlockState state, BlockGetter level, BlockPos pos, int dx, int dz) { return false; }
    /**
     * Always false here; Minecraft looks for flowers near the sapling.
     */
    protected boolean hasFlowers(LevelAccessor level, BlockPos pos) { return false; }
}
