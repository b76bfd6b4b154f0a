/*
 * Turns multi-octave 2D noise plus a random jitter into a non-negative integer surface height for
 * a column. The RandomSource constructor seeds a java.util.Random from one nextInt draw, so the
 * noise layout follows that source's sequence.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.util.RandomSource;

public class NoiseLevelSource implements SurfaceHeightSource {
    private final OctaveNoise noise;

    public NoiseLevelSource(OctaveNoise noise) {
        this.noise = noise;
    }

    public NoiseLevelSource(RandomSource randomSource) {
        this.noise = new OctaveNoise(new Random(randomSource.nextInt()), -1648362976 ^ -1648362968);
    }

    @Override
    public int sampleHeight(int x, int z, RandomSource randomSource) {
        // Both axes are shifted by the same amount and then multiplied by r, so x and z are scaled
        // equally in noise space.
        x <<= 1908402437 ^ 1908402433;
        z <<= (int)1579601754L ^ 0x5e26cf5e;
        double r = Double.longBitsToDouble(0x56b72f1caaad99b7L ^ 0x69572f1caaad99b7L);
        // The noise value is divided, a random term from nextDouble times a factor is added with a
        // fixed offset, and the sum is divided again and truncated toward zero by the int cast.
        int level = (int)((noise.sample2D(x * r, z * r) / Double.longBitsToDouble(0xe25b6b8770782b7fL ^ 0xa27b6b8770782b7fL) + randomSource.nextDouble() * Double.longBitsToDouble(0x3ec75c7b39079f96L ^ 0x7ed75c7b39079f96L) + Double.longBitsToDouble(0xcc4e7d0fbb1ba493L ^ 0x8c5e7d0fbb1ba493L)) / Double.longBitsToDouble(0x56c722236b965c14L ^ 0x16cf22236b965c14L));

        if(level < 0) {
            // Negative heights are clamped to zero.
            level = -288370788 ^ -288370788;
        }
        return level;
    }
}
