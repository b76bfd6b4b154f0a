/*
 * Builds a map once, at construction, from every biome the given source can produce to the surface
 * that BiomeSurface.surfaceForBiome returns for it. Lookups then read that map, so a biome outside
 * that set gives null.
 */
package net.dorrotix.exotelcraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;

public class BiomeModelLookup {
    private final Map<Holder<Biome>, BiomeSurface> modelsByBiome = new LinkedHashMap();

    public BiomeModelLookup(BiomeSource biomeSource) {
        this.buildModels(biomeSource);
    }

    public BiomeSurface getModel(Holder<Biome> biome) {
        return this.modelsByBiome.get(biome);
    }

    private void buildModels(BiomeSource biomeSource) {
        biomeSource.possibleBiomes().stream().forEach((h) -> this.modelsByBiome.put(h, BiomeSurface.surfaceForBiome(h)));
    }
}
