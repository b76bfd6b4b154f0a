/*
 * Computes the climate samples of one chunk's 256 columns once, at construction, calling the
 * sampler once per column, and answers later lookups from that array.
 */
package net.dorrotix.exotelcraft;

import java.util.function.BiFunction;

/**
 * One climate sample per column of a 16x16 chunk cell, stored x-major (002: TileGrid).
 */
public class ClimateCell {
    private final ClimateSample[] samples = new ClimateSample[256];

    public ClimateCell(int chunkX, int chunkZ, BiFunction<Integer, Integer, ClimateSample> sampler) {
        int startX = chunkX << 4;
        int startZ = chunkZ << 4;
        int index = 0;
        for (int x = startX; x < startX + 16; ++x) {
            for (int z = startZ; z < startZ + 16; ++z) {
                this.samples[index++] = sampler.apply(x, z);
            }
        }
    }

    public ClimateSample getSample(int x, int z) {
        // Masking with 15 accepts world coordinates directly: x=17, z=3 reads index 1*16+3 = 19,
        // the same x-major order the constructor filled.
        return this.samples[(x & 15) * 16 + (z & 15)];
    }
}
