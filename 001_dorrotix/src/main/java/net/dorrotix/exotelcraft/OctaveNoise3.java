/*
 * Sums several ImprovedNoise layers, each built in turn from one Random, into fractal noise. Every
 * method walks the octaves in array order with a running scale that halves or doubles per octave
 * and feeds that scale into each sample. The two region methods fill a fresh array of sizeX *
 * sizeY * sizeZ values, while the point methods return one sum.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

public class OctaveNoise3 {
    private final ImprovedNoise[] octaves;
    private final int octaveCount;

    public OctaveNoise3(Random pRandom, int pOctaveCount) {
        this.octaves = new ImprovedNoise[pOctaveCount];
        this.octaveCount = pOctaveCount;

        // With a count of zero no octaves exist, so every method returns 0 or an all-zero array.
        for(int i = 0; i < pOctaveCount; ++i) {
            this.octaves[i] = new ImprovedNoise(pRandom);
        }
    }

    public double[] sampleRegion(double pX, double pY, double pZ, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        double[] values = new double[sizeX * sizeY * sizeZ];
        double scale = 1;

        for (int i = 0; i < this.octaveCount; i++) {
            // Scale runs 1, 0.5, 0.25 and so on, so each later octave samples at a smaller
            // coordinate scale and also receives that smaller scale as its last argument.
            this.octaves[i].addRegionNoise(values, pX, pY, pZ, sizeX, sizeY, sizeZ, scaleX * scale, scaleY * scale, scaleZ * scale, scale);
            scale /= 2;
        }

        return values;
    }

    public double[] sampleRegionSmooth(double pX, double pY, double pZ, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ) {
        double[] values = new double[sizeX * sizeY * sizeZ];
        double scale = 1;

        for (int i = 0; i < this.octaveCount; i++) {
            this.octaves[i].fillRegion(values, pX, pY, pZ, sizeX, sizeY, sizeZ, scaleX * scale, scaleY * scale, scaleZ * scale, scale);
            scale /= 2;
        }

        return values;
    }

    public final double noise2D(double x, double y) {
        double total = 0.0D;
        double scale = 1.0D;

        for(int i = 0; i < this.octaveCount; ++i) {
            // Here scale grows 1, 2, 4, dividing the coordinates and multiplying the sample, so
            // later octaves are broader and weigh more. With two octaves the result is noise2(x,
            // y) + 2 * noise2(x / 2, y / 2).
            total += this.octaves[i].noise2(x / scale, y / scale) * scale;
            scale *= 2.0D;
        }

        return total;
    }

    public final double noise3D(double x, double y, double z) {
        double total = 0.0D;
        double scale = 1.0D;

        for(int i = 0; i < this.octaveCount; ++i) {
            total += this.octaves[i].noise3(x / scale, y / scale, z / scale) * scale;
            scale *= 2.0D;
        }

        return total;
    }

    public final double noiseScaled2D(double x, double y, double scaleX, double scaleY) {
        double total = 0;
        double scale = 1;

        for(int i = 0; i < this.octaveCount; ++i) {
            total += this.octaves[i].noise2Scaled(x * scaleX * scale, y * scaleY * scale, scale);
            scale /= 2;
        }

        return total;
    }

    public final double noiseScaled3D(double x, double y, double z, double scaleX, double scaleY, double scaleZ) {
        double total = 0;
        double scale = 1;

        for(int i = 0; i < this.octaveCount; ++i) {
            // Unlike the other halving loops, this one divides the sample by scale, so the octave
            // at scale 0.5 counts double. y * scaleY * scale is passed twice.
            total += this.octaves[i].noiseYStepped(x * scaleX * scale, y * scaleY * scale, z * scaleZ * scale, scaleY * scale, y * scaleY * scale) / scale;
            scale /= 2;
        }

        return total;
    }
}
