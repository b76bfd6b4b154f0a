/*
 * Supplies a tree grower whose feature lookup returns the FLONRE key from ModConfiguredFeatures.
 */
package net.dorrotix.better_minecraft.block.trees;

import net.dorrotix.better_minecraft.world.gen.ModConfiguredFeatures;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class FlonreTree extends AbstractTreeGrower {
    @Override
    public ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource rand, boolean largeHive) {
        // Both arguments are ignored, so every call, whichever boolean is passed, yields this same
        // key.
        return ModConfiguredFeatures.FLONRE;
    }
}
