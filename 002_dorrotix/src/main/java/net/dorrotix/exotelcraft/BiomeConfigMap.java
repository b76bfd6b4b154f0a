/*
 * Builds, once at construction, a lookup from each biome the given source can produce to the
 * surface settings derived for that biome, and answers later queries from that fixed map.
 */
package net.dorrotix.exotelcraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;

public class BiomeConfigMap {
    private final Map<Holder<Biome>, BiomeSurface> biomeConfigs = new LinkedHashMap<>();

    public BiomeSurface getBiomeConfig(Holder<Biome> biome) {
        // Returns null for a biome the source did not list when this map was built.
        return this.biomeConfigs.get(biome);
    }

    public BiomeConfigMap(BiomeSource biomeSource) {
        populateBiomes(biomeSource);
    }

    private void populateBiomes(BiomeSource biomeSource) {
        biomeSource.possibleBiomes().stream()
                .forEach(biomeEntry -> {
                    biomeConfigs.put(biomeEntry, BiomeSurface.surfaceForBiome(biomeEntry));
                });
    }
}
