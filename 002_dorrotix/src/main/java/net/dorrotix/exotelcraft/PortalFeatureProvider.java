/*
 * Supplies a configured feature to the random-flower logic, but it ignores both the random source
 * and the flag and always returns EXTRA_TREE.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class PortalFeatureProvider extends RandomFlowerFeature {

        @Override
        public ResourceKey<ConfiguredFeature<?, ?>> pickFeature(RandomSource random, boolean quarkHasBetterRandomFix) {
            return ConfiguredFeatureBootstrap.EXTRA_TREE;
        }
}
