/*
 * Turns a noise sample taken at a chunk's block coordinates, plus random jitter, into a
 * non-negative int; the noise is either supplied or seeded from the given RandomSource.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.util.RandomSource;

public class NoiseIntSampler implements RandomIntProvider {
    private final OctaveNoise2 noise;

    public NoiseIntSampler(RandomSource random) {
        this.noise = new OctaveNoise2(new Random(random.nextInt()), 8);
    }

    public NoiseIntSampler(OctaveNoise2 noise) {
        this.noise = noise;
    }

    @Override
    public int nextValue(int chunkX, int chunkZ, RandomSource random) {
        double value = noise.sample((chunkX << 4) * 0.5, (chunkZ << 4) * 0.5);
        value /= 8.0;
        value = value + random.nextDouble() * 4.0 + 4.0;
        // Example: a noise value of 0 gives a value in [4, 8), so the result is 1 or 2. Totals
        // below -3 are clamped to 0.
        return Math.max((int) (value / 3.0), 0);
    }
}
