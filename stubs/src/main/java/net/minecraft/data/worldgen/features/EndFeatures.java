// Stand-in for Minecraft's EndFeatures: only the members this mod uses.
package net.minecraft.data.worldgen.features;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class EndFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> END_PODIUM_ACTIVE = FeatureUtils.createKey("end_podium_active");
    public static final ResourceKey<ConfiguredFeature<?, ?>> END_PODIUM_INACTIVE = FeatureUtils.createKey("end_podium_inactive");
}
