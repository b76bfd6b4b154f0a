/*
 * Declares keys naming two tree configured features in the "exotelcraft" namespace; a key only
 * identifies a registry entry and holds no feature settings.
 */
package net.dorrotix.exotelcraft.mc_alpha.data.worldgen.features;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class AlphaTreeFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> ALPHA_OAK = createKey("alpha_oak");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ALPHA_FANCY_OAK = createKey("alpha_fancy_oak");

    /**
     * Public, so other code can build keys in the same namespace and registry.
     */
    public static ResourceKey<ConfiguredFeature<?, ?>> createKey(String pPath) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, new ResourceLocation("exotelcraft", pPath));
    }
}
