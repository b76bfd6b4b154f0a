/*
 * Sums several simplex noise layers into one fractal value for a 2D point. Each layer draws its
 * generator from the shared Random at construction, and sample and sampleWithLacunarity only
 * supply defaults to sampleFull.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

public class OctaveNoise4
{
   

    private final SimplexNoise[] octaves;
    private final int octaveCount;
    private final double lacunarity;

    public OctaveNoise4(Random random, int count)
    {
        this.octaves = new SimplexNoise[count];
        this.octaveCount = count;
        this.lacunarity = 1.5;

        for (int i = 0; i < count; ++i)
        {
            this.octaves[i] = new SimplexNoise(random);
        }
    }

    public double sample(double x, double y, double scale, double frequencyFactor)
    {
        return this.sampleWithLacunarity(x, y, scale, scale, frequencyFactor);
    }

    public double sampleWithLacunarity(double x, double y, double scaleX, double scaleY,double  frequencyFactor)
    {
        return this.sampleFull(x, y, scaleX, scaleY, frequencyFactor, 0.5);
    }

    /**
     * Scales start at scaleX and scaleY divided by 1.5 and are multiplied by frequencyFactor each
     * octave. The weight 0.55/d3 grows as d3 shrinks by persistence: with 0.5 the weights are
     * 0.55, 1.1, 2.2.
     */
    public double sampleFull(double x, double y, double scaleX, double scaleY,double frequencyFactor,double persistence)
    {
        double d0 = scaleX / this.lacunarity;
        double d1 = scaleY / this.lacunarity;
        double d2 = 0.0;
        double d3 = 1.0;
        double d4 = 1.0;

        for (int i = 0; i < this.octaveCount; ++i)
        {
            d2 += this.octaves[i].noise(x, y, d0 * d4, d1 * d4) * (0.55 / d3);
            d4 *= frequencyFactor;
            d3 *= persistence;
        }

        return d2;
    }
}
