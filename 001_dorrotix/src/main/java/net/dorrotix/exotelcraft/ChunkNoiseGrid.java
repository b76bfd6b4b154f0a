package net.dorrotix.exotelcraft;

import java.util.function.BiFunction;

public class ChunkNoiseGrid {
    private final double[] grid = new double[256];
    public ChunkNoiseGrid(int chunkX, int chunkZ, BiFunction<Integer,Integer,Double> function)
    {
        int startX = chunkX << 4;
        int startZ = chunkZ << 4;
        int i = 0;
        for(int x = startX; x < startX + 16; x++)
        {
            for(int z = startZ; z < startZ + 16; z++)
            {
                grid[i] = function.apply(x,z);
                i++;
            }
        }
    }

    public double getValue(int x, int z)
    {
        int localX = x & 15;
        int localZ = z & 15;
        // Filled with x as the outer loop, so each x owns a run of 16 z values
        return grid[localZ + (localX<<4)];
    }
}
