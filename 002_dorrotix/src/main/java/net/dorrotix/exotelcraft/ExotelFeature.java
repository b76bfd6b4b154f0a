/*
 * Subclass of RandomFlowerFeature whose pickFeature returns the SPRUCE_TREE configured-feature key
 * whatever the boolean flag is.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class ExotelFeature extends RandomFlowerFeature {


    @Override
    public ResourceKey<ConfiguredFeature<?, ?>> pickFeature(RandomSource randomSource, boolean b) {
        return b ? ConfiguredFeatureBootstrap.SPRUCE_TREE : ConfiguredFeatureBootstrap.SPRUCE_TREE;
    }
}
