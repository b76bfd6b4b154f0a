/*
 * Declares biome tag keys in the "exotelcraft" namespace under surface_config paths. A key only
 * names a tag; which biomes belong to it comes from tag data.
 */
package net.dorrotix.exotelcraft.mc_alpha.data;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class AlphaTagProviderBiome {
    public static final TagKey<Biome> SURFACE_CONFIG_SAND = keyOf("surface_config/sand");
    public static final TagKey<Biome> SURFACE_CONFIG_GRASS = keyOf("surface_config/grass");
    public static final TagKey<Biome> SURFACE_CONFIG_STONE = keyOf("surface_config/stone");
    public static final TagKey<Biome> SURFACE_CONFIG_EXOTEL_GRASS_BLUE = keyOf("surface_config/exotel_grass_blue");

    /**
     * Example: "surface_config/sand" gives exotelcraft:surface_config/sand in the biome registry.
     */
    private static TagKey<Biome> keyOf(String categoryFile){
        return TagKey.create(Registries.BIOME, new ResourceLocation("exotelcraft", categoryFile));
    }
}
