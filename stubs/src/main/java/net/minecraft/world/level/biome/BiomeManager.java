// Stand-in for Minecraft's BiomeManager: only the members this mod uses.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class BiomeManager {
    public static final int CHUNK_CENTER_QUART = 2;
    private final NoiseBiomeSource noiseBiomeSource;
    private final long biomeZoomSeed;

    public BiomeManager(NoiseBiomeSource noiseBiomeSource, long biomeZoomSeed) {
        this.noiseBiomeSource = noiseBiomeSource;
        this.biomeZoomSeed = biomeZoomSeed;
    }

    public BiomeManager withDifferentSource(NoiseBiomeSource source) { return new BiomeManager(source, biomeZoomSeed); }
    /**
     * Shifts straight to the quart cell and ignores the seed that Minecraft uses to blend
     * neighbouring cells.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return noiseBiomeSource.getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2); }

    @FunctionalInterface
    public interface NoiseBiomeSource {
        Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ);
    }
}
