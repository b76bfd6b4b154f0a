package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;

/**
 * Climate-driven biome provider that places the shore side of each climate cell: it samples the
 * same climate as ClimateBiomeSource but resolves it to the cell's ocean-side biome rather than its
 * land biome.
 */
public class ShoreBiomeProvider extends ClimateBiomeSource {
    public ShoreBiomeProvider(CompoundTag tag, HolderGetter<Biome> biomes, long seed) {
        super(tag, biomes, seed);
    }

    @Override
    public Holder<Biome> getNoiseBiome2(int x, int y, int z) {
        // For this provider getNoiseBiome2 and getBiome give the same biome at every position.
        return getBiome(x, y, z);
    }
}
