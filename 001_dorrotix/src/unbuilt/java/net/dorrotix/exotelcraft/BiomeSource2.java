/*
 * Abstract base for biome lookup that keeps settings parsed from a tag, a biome getter and a world
 * seed. Subclasses pick the biome at each point.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;

public abstract class BiomeSource2 {

    public final SettingsData data;
    public final HolderGetter<Biome> biomeGetter;
    public final long seed;
    /**
     * The settings are parsed here, so a bad tag fails at construction.
     */
    public BiomeSource2(CompoundTag tag, HolderGetter<Biome> getter, long seed) {
        this.data = SettingsData.fromNbt(tag);
        this.biomeGetter = getter;
        this.seed = seed;
    }

    public abstract Holder<Biome> getNoiseBiome3(int x, int y, int z);

    /**
     * Gives an empty list unless a subclass overrides it.
     */
    public List<Holder<Biome>> getPossibleBiomes() {
        return List.of();
    }
}
