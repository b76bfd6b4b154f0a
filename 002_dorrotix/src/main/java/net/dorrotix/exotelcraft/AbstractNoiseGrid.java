/*
 * Samples noise for one grid cell into a buffer and rescales noise output to a chosen range. A
 * subclass fixes the horizontal cell width and vertical cell height once in the constructor. It
 * then calls fillNoiseRow per column, which turns the cell's indices into world coordinates by
 * those sizes before sampling.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.synth.Noise;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public abstract class AbstractNoiseGrid
{

    private final int cellWidth;
    private final int cellHeight;

    protected AbstractNoiseGrid(int cellWidth, int cellHeight)
    {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    protected void fillNoiseRow(double[] buffer, int cellX, int cellZ, int startY, int end, NormalNoise noise, double xScale, double zScale)
    {
        // Only the height changes between entries: row j = startY + i gives y = j * cellHeight,
        // while x and z stay fixed. For example, with cellWidth 4, cellHeight 8, cellX 2 and
        // startY 3, entry 0 samples x = 8, y = 24. The buffer must hold at least end entries.
        for(int i = 0; i < end; ++i)
        {
            int j = i + startY;
            int x = cellX * this.cellWidth;
            int y = j * cellHeight;
            int z = cellZ * this.cellWidth;
            double value = sampleMappedNoise(noise, (double)x * xScale, (double)y * zScale, (double)z * xScale, -1.0, 1.0);
            buffer[i] = value;
        }
    }

    /**
     * Rescales linearly from [-1, 1] to [pMin, pMax]; for example, a sample of 0 with range 0 to
     * 10 gives 5.
     */
    public static double sampleMappedNoise(NormalNoise noise, double pX, double pY, double pZ, double pMin, double pMax) {
        return Mth.map(noise.getValue(pX, pY, pZ), -1.0, 1.0, pMin, pMax);
    }

    // The same mapping for the newer API's Noise, which 001's CaveNoiseSampler holds.
    public static double sampleMappedNoise(Noise noise, double pX, double pY, double pZ, double pMin, double pMax) {
        return Mth.map(noise.get(pX, pY, pZ), -1.0, 1.0, pMin, pMax);
    }

}
