/*
 * Fills the flat value array of a NoiseGrid3D by asking a column callback for one vertical column
 * of sizeY values at each (x, z) offset in the grid. The columns are stored back to back.
 */
package net.dorrotix.exotelcraft;

public class ColumnSampler extends NoiseGrid3D
{
    private final int sampleSize;
    private final VanillaColumnSampler sampler;

    public ColumnSampler(int sizeX, int sizeY, int sizeZ, int sampleSize, VanillaColumnSampler sampler)
    {
        super(sizeX, sizeY, sizeZ);

        this.sampleSize = sampleSize;
        this.sampler = sampler;
    }

    @Override
    protected double[] generateValues(int x, int y)
    {
        // This scratch buffer is reused for every column, so each sampleColumn call must write all
        // sizeY entries before they are copied out.
        double[] values = new double[sizeY];
        double[] array = new double[totalSize];

        int index = 0;

        for (int sampleX = 0; sampleX < sizeX; ++sampleX)
        {
            for (int sampleZ = 0; sampleZ < sizeZ; ++sampleZ)
            {
                int sampleX2 = x + sampleX;
                // The method's second parameter acts as the Z origin of the grid.
                int sampleZ2 = y + sampleZ;
                sampler.sampleColumn(values, sampleX2, sampleZ2, sampleSize, sizeY);

                for (int sampleY = 0; sampleY < sizeY; ++sampleY)
                {
                    // The layout is ((sampleX * sizeZ) + sampleZ) * sizeY + sampleY; with sizeZ 2
                    // and sizeY 3, column (1, 0) starts at index 6.
                    array[index++] = values[sampleY];
                }
            }
        }

        return array;
    }
    
    @FunctionalInterface
    public interface VanillaColumnSampler
    {
        void sampleColumn(double[] values, int x, int y, int sampleSize, int sizeY);
    }
    
}
