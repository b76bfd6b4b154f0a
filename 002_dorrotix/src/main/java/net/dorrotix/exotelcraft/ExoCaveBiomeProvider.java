package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;

/**
 * The mod's default cave biome layer: it places no cave biomes of its own, so every position keeps
 * the biome of the surface provider (callers treat a null biome as "none").
 */
public class ExoCaveBiomeProvider extends BiomeProvider {
    /**
     * The tag and seed only reach BiomeProvider; this layer reads neither.
     */
    public ExoCaveBiomeProvider(CompoundTag tag, HolderGetter<Biome> biomes, long seed) {
        super(tag, biomes, seed);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        return null;
    }
}
