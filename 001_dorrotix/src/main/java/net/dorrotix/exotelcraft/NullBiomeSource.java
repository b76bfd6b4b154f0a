/*
 * A BiomeSource2 whose per-position lookup returns null for every coordinate; the constructor
 * passes the tag, biome lookup and seed straight to the parent.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;

public class NullBiomeSource extends BiomeSource2 {
    public NullBiomeSource(CompoundTag tag, HolderGetter<Biome> biomeHolderGetter, long seed) {
        super(tag, biomeHolderGetter, seed);
    }

    @Override
    public Holder<Biome> getNoiseBiome2(int x, int y, int z) {
        return null;
    }
}
