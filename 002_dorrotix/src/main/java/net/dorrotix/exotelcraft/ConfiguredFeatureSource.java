/*
 * Overrides the feature choice of RandomFlowerFeature so every pick returns
 * ConfiguredFeatureBootstrap.ACACIA_TREE, ignoring both the random source and the hasVine flag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class ConfiguredFeatureSource extends RandomFlowerFeature {
    @Override
    public ResourceKey<ConfiguredFeature<?, ?>> pickFeature(RandomSource randomSource, boolean hasVine) {
        return ConfiguredFeatureBootstrap.ACACIA_TREE;
    }
}
