/*
 * Supplies the feature key for FeatureBase: the random source and flag are ignored, so every call
 * returns ModFeatures2.FLARE_KEY.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;

public class FeatureKeySource extends FeatureBase {

    @Override
    public ResourceKey<Feature> getFeatureKey(RandomSource source, boolean flag) {
        return ModFeatures2.FLARE_KEY;
    }
}
