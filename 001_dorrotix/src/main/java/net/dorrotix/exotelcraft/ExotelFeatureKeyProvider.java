/*
 * Returns ModFeatures2.ORE_KEY as the feature key every time, ignoring both the random source and
 * the flag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ExotelFeatureKeyProvider extends FeatureBase {
    @Override
    public ResourceKey<Feature> getFeatureKey(RandomSource random, boolean flag) {
        return ModFeatures2.ORE_KEY;
    }
}
