/*
 * Feature selector that ignores both its random source and flag, always returning
 * ModFeatures2.GLOW_KEY.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;

public class RandomFeatureSelector extends FeatureBase {
    @Override
    public ResourceKey<Feature> getFeatureKey(RandomSource randomSource, boolean bl) {
        return ModFeatures2.GLOW_KEY;
    }
}
