/*
 * Abstract biome source: the constructor parses a ParticlePreset from the NBT tag and keeps the
 * biome lookup and seed for subclasses, which must answer getNoiseBiome for each coordinate.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;

public abstract class BiomeProvider {

    protected final HolderGetter<Biome> biomeGetter;
    protected final ParticlePreset noiseConfig;
    protected final long seed;

    public abstract Holder<Biome> getNoiseBiome(int x, int y, int z);

    /**
     * Gives an immutable empty list unless a subclass overrides it.
     */
    public List<Holder<Biome>> getBiomes() {
        return List.of();
    }

    public BiomeProvider(CompoundTag tag, HolderGetter<Biome> getter, long seed) {
        this.noiseConfig = ParticlePreset.fromNbt(tag);
        this.biomeGetter = getter;
        this.seed = seed;
    }

}
