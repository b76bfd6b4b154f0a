package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

// The biomes one climate cell of the biome grid maps to: its land biome and its ocean biome (also used for deep ocean)
public class Setting {
    public final String landBiome;
    public final String oceanBiome;

    public Setting(String landBiome, String oceanBiome) {
        this.landBiome = landBiome;
        this.oceanBiome = oceanBiome;
    }

    public ResourceKey<Biome> biomeFor(ExotelBiomes kind) {
        return ResourceKey.create(Registries.BIOME, Identifier.parse(kind == ExotelBiomes.PRIMARY ? this.landBiome : this.oceanBiome));
    }
}
