// Stand-in for Minecraft's RandomPatchConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomPatchConfiguration(int tries, int xzSpread, int ySpread, Holder<PlacedFeature> feature) implements FeatureConfiguration {
}
