/*
 * Picks a feature key and ignores the cold-biome flag. One nextInt(n) draw returns the secondary
 * key on zero and the primary key otherwise, so the secondary key comes up about once in n calls.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class WeightedFeatureSelector extends RandomFlowerFeature {
   @Override
   protected ResourceKey<ConfiguredFeature<?, ?>> pickFeature(RandomSource random, boolean isColdBiome) {
      return random.nextInt((int) ((long) -187684965 ^ -187684975)) == 0 ? ConfiguredFeatureKeys.secondaryFeatureKey : ConfiguredFeatureKeys.primaryFeatureKey;
   }
}
