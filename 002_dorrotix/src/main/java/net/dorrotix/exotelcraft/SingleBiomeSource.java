/*
 * Biome provider that returns one fixed biome for every position. It names that biome by the noise
 * config's texture string, which the constructor parses as an identifier.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class SingleBiomeSource extends BiomeProvider{
    private final ResourceKey<Biome> biomeKey;

    public SingleBiomeSource(CompoundTag settings, HolderGetter<Biome> holderGetter, long seed) {
        super(settings, holderGetter, seed);
        biomeKey = ResourceKey.create(Registries.BIOME, Identifier.parse(this.noiseConfig.texture));
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        // Coordinates are ignored. The lookup throws if the key is not in the biome registry, so a
        // bad name fails on the first query rather than at construction.
        return this.biomeGetter.getOrThrow(biomeKey);
    }

    @Override
    public List<Holder<Biome>> getBiomes() {
        return List.of(this.biomeGetter.getOrThrow(biomeKey));
    }
}
