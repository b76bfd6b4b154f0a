/*
 * Base for samplers that fill a column of noise values on a grid whose horizontal and vertical
 * cell sizes are fixed at construction. fillNoise turns cell indices into sample coordinates and
 * samples one value per vertical cell. sampleMapped rescales noise from [-1,1] to a requested
 * range.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.synth.Noise;

public abstract class NoiseSampler {
    private final int xCellSize;
    private final int yCellSize;

    protected NoiseSampler(final int xCellSize, final int yCellSize) {
        this.xCellSize = xCellSize;
        this.yCellSize = yCellSize;
    }

    protected void fillNoise(final double[] buffer, final int xPosition, final int zPosition, final int yPosition, final int bufferSize, final Noise noise, final double xScale, final double yScale) {
        for(int i = 0; i < bufferSize; ++i) {
            // Entry i samples y-cell i + yPosition, and x and z share xCellSize and xScale. For
            // example, xPosition 2 with xCellSize 4 and xScale 0.5 samples x = 4.0. The range
            // -1..1 makes the mapping an identity, and bufferSize must not exceed buffer.length.
            buffer[i] = NoiseSampler.sampleMapped(noise, (double)(xPosition * this.xCellSize) * xScale, (double)((i + yPosition) * this.yCellSize) * yScale, (double)(zPosition * this.xCellSize) * xScale, -1.0D, 1.0D);
        }
    }

    public static double sampleMapped(final Noise noise, final double x, final double y, final double z, final double minExpectedValue, final double maxExpectedValue) {
        // Mth.map is linear, so a noise value of 0 mapped to the range 0..10 gives 5.
        return Mth.map(noise.get(x, y, z), -1.0D, 1.0D, minExpectedValue, maxExpectedValue);
    }
}
