/*
 * Exposes a TreeGrower's private configuration and adds a growth routine that reports how it ended
 * instead of a plain boolean. growTreeWithResult first tries a 2x2 mega tree and then falls back
 * to a single tree, chosen with or without nearby flowers. It reuses TreeGrower's own private
 * selection methods through shadows. Both paths clear the sapling blocks before placing the
 * feature and put the given sapling state back if placement fails.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block.grower;

import net.dorrotix.exotelcraft.TreeGrowerAccess;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(TreeGrower.class)
public abstract class TreeGrowerMixin implements TreeGrowerAccess {
    /**
     * Shadowed final fields are the grower's own values; the getters below hand them straight to
     * callers holding a TreeGrowerAccess.
     */
    @Shadow @Final
    private String name;
    @Shadow @Final
    private WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> trees;
    @Shadow @Final
    private WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> megaTrees;
    @Shadow @Final
    private WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> flowerTrees;
    @Shadow @Final
    private ResourceKey<ConfiguredFeature<?, ?>> shortestTreeType;

    /**
     * Shadowed abstract methods bind to TreeGrower's private implementations, so feature selection
     * and flower detection follow the grower's own rules.
     */
    @Shadow
    protected abstract @Nullable ResourceKey<ConfiguredFeature<?, ?>> getConfiguredMegaFeature(RandomSource random);

    @Shadow
    protected abstract @Nullable ResourceKey<ConfiguredFeature<?, ?>> getConfiguredFeature(RandomSource random, boolean largeHive);

    @Shadow
    protected abstract boolean hasFlowers(LevelAccessor level, BlockPos pos);

    @Override
    public String name() {
        return name;
    }

    @Override
    public WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> trees() {
        return trees;
    }

    @Override
    public WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> megaTrees() {
        return megaTrees;
    }

    @Override
    public WeightedList<ResourceKey<ConfiguredFeature<?, ?>>> flowerTrees() {
        return flowerTrees;
    }

    @Override
    public ResourceKey<ConfiguredFeature<?, ?>> shortestTreeType() {
        return shortestTreeType;
    }

    @Override
    public TreeGrowerAccess.TreeGrowResult growTreeWithResult(ServerLevel level, ChunkGenerator generator, BlockPos logPos, BlockState logState, RandomSource random) {
        // A null key means no mega tree was picked, and the code goes straight to the single-tree
        // path.
        ResourceKey<ConfiguredFeature<?, ?>> megaFeature = getConfiguredMegaFeature(random);
        if (megaFeature != null) {
            // lookupOrThrow fails if the configured-feature registry is absent, while a key
            // missing from it only yields null and skips the mega attempt.
            Holder<ConfiguredFeature<?, ?>> holder = level.registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE).get(megaFeature).orElse(null);
            if (holder != null) {
                // i and j each take 0 then -1, testing the four 2x2 squares that contain logPos
                // with their minimum corner at offsets (0,0), (0,-1), (-1,0) and (-1,-1) in that
                // order; for logPos x=10, z=10 and i=0, j=-1 the square covers x 10..11, z 9..10
                // and the feature is placed at z=9.
                for (int i = 0; i >= -1; --i) {
                    for (int j = 0; j >= -1; --j) {
                        if (this.isTwoByTwoSaplingApril(logState, level, logPos, i, j)) {
                            ConfiguredFeature configuredfeature = holder.value();
                            // The four saplings are cleared to air first so the feature sees free
                            // space where they stood.
                            BlockState blockstate = Blocks.AIR.defaultBlockState();
                            level.setBlock(logPos.offset(i, 0, j), blockstate, 260);
                            level.setBlock(logPos.offset(i + 1, 0, j), blockstate, 260);
                            level.setBlock(logPos.offset(i, 0, j + 1), blockstate, 260);
                            level.setBlock(logPos.offset(i + 1, 0, j + 1), blockstate, 260);
                            // Only the first matching square is tried: a failed placement restores
                            // all four blocks to logState and returns FAILED without trying the
                            // single-tree path.
                            if (configuredfeature.place(level, generator, random, logPos.offset(i, 0, j))) {
                                return TreeGrowResult.MEGA_PLACED;
                            }
                            level.setBlock(logPos.offset(i, 0, j), logState, 260);
                            level.setBlock(logPos.offset(i + 1, 0, j), logState, 260);
                            level.setBlock(logPos.offset(i, 0, j + 1), logState, 260);
                            level.setBlock(logPos.offset(i + 1, 0, j + 1), logState, 260);
                            return TreeGrowResult.FAILED;
                        }
                    }
                }
            }
        }

        // hasFlowers picks between flower and plain variants inside getConfiguredFeature; a null
        // key or an unregistered feature ends with FAILED and leaves the world untouched.
        ResourceKey<ConfiguredFeature<?, ?>> featureKey = getConfiguredFeature(random, hasFlowers(level, logPos));
        if (featureKey == null) {
            return TreeGrowResult.FAILED;
        }

        Holder<ConfiguredFeature<?, ?>> holder = level.registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE).get(featureKey).orElse(null);
        if (holder == null) {
            return TreeGrowResult.FAILED;
        } else {
            ConfiguredFeature configuredFeature = holder.value();
            // The sapling is replaced with the block form of its fluid state, so a waterlogged
            // sapling leaves water rather than air for the tree to grow into.
            BlockState placedState = level.getFluidState(logPos).createLegacyBlock();
            level.setBlock(logPos, placedState, 260);
            if (configuredFeature.place(level, generator, random, logPos)) {
                // If the feature left logPos as the cleared block, clients get an explicit update
                // from the old sapling state, since placement did not replace that block.
                if (level.getBlockState(logPos) == placedState) {
                    level.sendBlockUpdated(logPos, logState, placedState, 2);
                }

                return TreeGrowResult.PLACED;
            } else {
                // On failure only logPos is restored, using the state passed in.
                level.setBlock(logPos, logState, 260);
                return TreeGrowResult.FAILED;
            }
        }
    }

    @Override
    public boolean isTwoByTwoSaplingApril(BlockState sapling, BlockGetter blockGetter, BlockPos pos, int x, int z) {
        Block block = sapling.getBlock();
        return blockGetter.getBlockState(pos.offset(x, 0, z)).is(block) && blockGetter.getBlockState(pos.offset(x + 1, 0, z)).is(block) && blockGetter.getBlockState(pos.offset(x, 0, z + 1)).is(block) && blockGetter.getBlockState(pos.offset(x + 1, 0, z + 1)).is(block);
    }
}
