/*
 * Sums a fixed number of simplex noise layers, called octaves. Each layer is built from the shared
 * Random in order, so the same seed and octave count give the same layers. Sampling divides z and
 * w by 1.5, and each octave multiplies them by a growing frequency while x and y stay unscaled.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

public class OctavePerlinNoise {
    private final int octaveCount;
    private final double inputScale;
    private final SimplexNoise[] octaveNoises;

    public double getNoise(double x, double y, double z, double w, double frequencyFactor) {
        return this.sumOctaves(x, y, z, w, frequencyFactor, 0.5);
    }

    public double getNoise(double x, double y, double z, double frequencyFactor) {
        // The four-argument form samples the same value on z and w, using the default amplitude
        // factor of 0.5.
        return this.getNoise(x, y, z, z, frequencyFactor);
    }

    public OctavePerlinNoise(Random random, int octaves) {
        this.octaveNoises = new SimplexNoise[octaves];
        this.octaveCount = octaves;
        this.inputScale = 1.5;

        for (int octave = 0; octave < octaves; ++octave) {
            this.octaveNoises[octave] = new SimplexNoise(random);
        }
    }

    public double sumOctaves(double x, double y, double z, double w, double frequencyFactor, double amplitudeFactor) {
        z /= this.inputScale;
        w /= this.inputScale;
        double total = 0.0;
        double amplitudeDivisor = 1.0;
        double frequency = 1.0;

        for (int octave = (int)(((long)1039333774 ^ 1039333774)); octave < this.octaveCount; ++octave) {
            // The weight is 0.55 divided by the running divisor. With an amplitude factor of 0.5
            // and a frequency factor of 2, octaves 0, 1 and 2 weigh 0.55, 1.1 and 2.2 at
            // frequencies 1, 2 and 4.
            total += this.octaveNoises[octave].noise(x, y, z * frequency, w * frequency) * (0.55 / amplitudeDivisor);
            frequency *= frequencyFactor;
            amplitudeDivisor *= amplitudeFactor;
        }

        return total;
    }
}
