/*
 * Samples two value channels per column through a ColumnSampler and trilinearly blends eight
 * neighbouring secondary values. computeGrid must run first: it returns the primary values and
 * keeps the secondary ones in secondaryColumns. For each cell, call selectCell, then
 * interpolateX2, interpolateY2 and interpolateZ2 in that order, and only then read the blended
 * value from getResult2.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;

public class NoiseCellInterpolator extends InterpolatedNoise3D
{
    private final ColumnSampler sampler;
    protected double[] secondaryColumns;

    private double corner000;
    private double corner001;
    private double corner100;
    private double corner101;
    private double corner010;
    private double corner011;
    private double corner110;
    private double corner111;

    private double lerpYZ0;
    private double lerpYZ2;
    private double lerpYZ1;
    private double lerpYZ3;
    private double lerpZ0;
    private double lerpZ1;
    private double result2;

    public NoiseCellInterpolator(int countX, int countY, int countZ, ColumnSampler columnSampler)
    {
        super(countX, countY, countZ);
        this.sampler = columnSampler;
    }

    @Override
    protected double[] computeGrid(int gridX, int gridY)
    {
        // These column buffers are reused for every (cellX, cellZ) pair; the sampler overwrites
        // them before each copy.
        double[] primary   = new double[countY];
        double[] secondary = new double[countY];

        double[] result          = new double[this.totalCount];
        double[] secondaryValues = new double[this.totalCount];

        // Values are laid out x-major, then z, then y, so (x, z, y) lands at (x * countZ + z) *
        // countY + y, the same formula selectCell reads with.
        int index = 0;
        for (int cellX = 0; cellX < countX; cellX++)
            for (int cellZ = 0; cellZ < countZ; cellZ++)
            {
                this.sampler.sampleColumn(primary, secondary, gridX, gridY, cellX, cellZ);
                for (int cellY = 0; cellY < countY; cellY++)
                {
                    result[index]          = primary[cellY];
                    secondaryValues[index] = secondary[cellY];
                    index++;
                }
            }

        // Replaces any earlier secondary grid, so selectCell always reads from the most recent
        // computeGrid.
        this.secondaryColumns = secondaryValues;
        return result;
    }

    /**
     * Reads the eight corners of the cell whose low corner is (x, y, z). Each of x, y and z must
     * be at most its count minus two, or the +1 reads run past the grid or into the next column.
     * Example with countZ 4, countY 5, x 1, z 2, y 3: corner000 is index (1 * 4 + 2) * 5 + 3 = 33,
     * and corner010 is 34.
     */
    public void selectCell(int x, int y, int z)
    {
        this.corner000 = this.secondaryColumns[(x * this.countZ + z) * this.countY + y];                  // X=0, Z=0, Y=0
        this.corner001 = this.secondaryColumns[(x * this.countZ + (z + 1)) * this.countY + y];            // X=0, Z=1, Y=0
        this.corner100 = this.secondaryColumns[((x + 1) * this.countZ + z) * this.countY + y];            // X=1, Z=0, Y=0
        this.corner101 = this.secondaryColumns[((x + 1) * this.countZ + (z + 1)) * this.countY + y];      // X=1, Z=1, Y=0
        this.corner010 = this.secondaryColumns[(x * this.countZ + z) * this.countY + (y + 1)];            // X=0, Z=0, Y=1
        this.corner011 = this.secondaryColumns[(x * this.countZ + (z + 1)) * this.countY + (y + 1)];      // X=0, Z=1, Y=1
        this.corner110 = this.secondaryColumns[((x + 1) * this.countZ + z) * this.countY + (y + 1)];      // X=1, Z=0, Y=1
        this.corner111 = this.secondaryColumns[((x + 1) * this.countZ + (z + 1)) * this.countY + (y + 1)];// X=1, Z=1, Y=1
    }

    /**
     * Each lerp blends two corners that differ only in y, weighted by deltaX; the four results
     * cover the x/z corner pairs 00, 01, 10 and 11.
     */
    public void interpolateX2(double deltaX)
    {
        this.lerpYZ0 = Mth.lerp(deltaX, this.corner000, this.corner010);
        this.lerpYZ1 = Mth.lerp(deltaX, this.corner001, this.corner011);
        this.lerpYZ2 = Mth.lerp(deltaX, this.corner100, this.corner110);
        this.lerpYZ3 = Mth.lerp(deltaX, this.corner101, this.corner111);
    }

    /**
     * Blends across x: lerpYZ0 with lerpYZ2 at z 0, and lerpYZ1 with lerpYZ3 at z 1. interpolateX2
     * must already have run for this cell.
     */
    public void interpolateY2(double deltaY)
    {
        this.lerpZ0 = Mth.lerp(deltaY, this.lerpYZ0, this.lerpYZ2);
        this.lerpZ1 = Mth.lerp(deltaY, this.lerpYZ1, this.lerpYZ3);
    }

    /**
     * Last step, across z; the value is kept until the next call and read through getResult2.
     */
    public void interpolateZ2(double deltaZ)
    {
        this.result2 = Mth.lerp(deltaZ, this.lerpZ0, this.lerpZ1);   // interpolated along Z
    }

    public double getResult2()
    {
        return this.result2;
    }

    /**
     * Given grid and cell coordinates, fills both arrays with countY values for one column.
     */
    @FunctionalInterface
    public interface ColumnSampler
    {
        void sampleColumn(double[] primary, double[] secondary, int gridX, int gridY, int cellX, int cellZ);
    }
}
