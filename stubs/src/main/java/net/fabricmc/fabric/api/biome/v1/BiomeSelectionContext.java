// Stand-in for Fabric's BiomeSelectionContext: only the members this mod uses.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class BiomeSelectionContext {
    private final ResourceKey<Biome> biomeKey;

    public BiomeSelectionContext(ResourceKey<Biome> biomeKey) {
        this.biomeKey = biomeKey;
    }

    public ResourceKey<Biome> getBiomeKey() {
        return biomeKey;
    }
}
