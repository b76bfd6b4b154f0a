/*
 * Sums several Perlin noise layers, each built in turn from the shared Random, into fractal 2D
 * values or into a 3D region buffer.
 */
package net.dorrotix.exotelcraft;

import java.util.Arrays;
import java.util.Random;

public class OctaveNoise2 extends Sampler2D {

    private final int octaveCount;
    private final ImprovedPerlinNoise[] octaves;
	
	
    public OctaveNoise2(Random randomSource, int totalOctaves) {
        this.octaveCount = totalOctaves;
        this.octaves = new ImprovedPerlinNoise[totalOctaves];
        for (int index = 0; index < totalOctaves; index++) {
            this.octaves[index] = new ImprovedPerlinNoise(randomSource);
        }
    }

    @Override
    public double sample(double x, double y) {
		// Both operands are equal, so the bits cancel and the sum starts at 0.0.
		double value = Double.longBitsToDouble(5309198555742139467L ^ 5309198555742139467L);
		double lacunarity = 1.0D;

		for(int i = 0; i < this.octaveCount; ++i) {
			ImprovedPerlinNoise perlinOctave = this.octaves[i];
			// With three octaves, the sample is n0(x,y) + 2·n1(x/2,y/2) + 4·n2(x/4,y/4), so each
			// later octave is coarser and weighs twice as much.
			value += perlinOctave.sample((x * lacunarity), (y * lacunarity)) / lacunarity;
			lacunarity /= 2.0F;
		}

		return value;
	}
    public double[] getRegion(double[] values, double xScale, double yScale, double zScale, int sizeX, int sizeYZ, int sizeZ, double xFrequency, double yFrequency, double zFrequency) {
        if (values == null) {
            values = new double[sizeX * sizeYZ * sizeZ];
        } else {
            // A passed-in buffer is zeroed in place so the result does not start from its earlier
            // contents, while a null one is allocated as sizeX·sizeYZ·sizeZ.
            Arrays.fill(values, 0.0D);
        }

        double d = 1.0D;

        for (int i = 0; i < this.octaveCount; i++) {
            // Octave i receives frequencies scaled by 1/2^i and that same factor as its last
            // argument.
            this.octaves[i].accumulateNoise(values, xScale, yScale, zScale, sizeX, sizeYZ, sizeZ, xFrequency * d, yFrequency * d, zFrequency * d, d);
            d /= 2.0D;
        }

        return values;
    }
}
