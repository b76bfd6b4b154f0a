/*
 * Holds the resource key for the mod's alpha biome, built from the mod-prefixed id in the biome
 * registry; keyOf only builds the key and registers nothing.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.biome;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class AlphaBiomes {
    public static final ResourceKey<Biome> ALPHA = keyOf(Exotelcraft.prefix("alpha"));

    private static ResourceKey<Biome> keyOf(ResourceLocation id) {
        return ResourceKey.create(Registries.BIOME, id);
    }
}
