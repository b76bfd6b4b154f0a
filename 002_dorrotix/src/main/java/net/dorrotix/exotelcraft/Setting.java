package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

// The biomes one climate cell of the biome grid maps to: its land, ocean and deep ocean biome (deep ocean defaults to the ocean one)
public class Setting {
    public final String landBiome;
    public final String oceanBiome;
    public final String deepOceanBiome;

    public Setting(String landBiome, String oceanBiome) {
        // With the two-argument form, deep ocean uses the same biome as ocean.
        this(landBiome, oceanBiome, oceanBiome);
    }

    public Setting(String landBiome, String oceanBiome, String deepOceanBiome) {
        this.landBiome = landBiome;
        this.oceanBiome = oceanBiome;
        this.deepOceanBiome = deepOceanBiome;
    }

    public ResourceKey<Biome> biomeFor(ExotelBiomes kind) {
        String biome = switch (kind) {
            case PRIMARY -> this.landBiome;
            case SECONDARY -> this.oceanBiome;
            case TERTIARY -> this.deepOceanBiome;
        };
        // The result is null only when that field is null. A string that is not a valid identifier
        // makes Identifier.parse throw, and one without a namespace lands in "minecraft".
        return biome == null ? null : ResourceKey.create(Registries.BIOME, Identifier.parse(biome));
    }
}
