/*
 * Feature provider that always returns ModFeatures2.SPARK_KEY, whatever random source or
 * nether-wart flag it receives.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;

public class FeatureKeyProvider extends FeatureBase {
    @Override
    public ResourceKey<Feature> getFeatureKey(RandomSource random, boolean isNetherWart) {
        return ModFeatures2.SPARK_KEY;
    }
}
