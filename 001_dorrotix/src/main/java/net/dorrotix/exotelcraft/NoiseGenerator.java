/*
 * Base for 2D noise sources that sample one value per (x, z) point and can fill a whole grid at
 * once.
 */
package net.dorrotix.exotelcraft;

public abstract class NoiseGenerator {
   public abstract double sample(double x, double z);

   /**
    * The arguments are grid sizes, not chunk coordinates. Samples are taken at local integer
    * points from 0 to size minus 1 and stored row by row at x + z * width. For example, with width
    * 16, point (3, 2) lands at index 35. A zero size gives an empty array.
    */
   public double[] sampleGrid(int chunkX, int chunkZ) {
      double[] samples = new double[chunkX * chunkZ];

      for (int iterator = 0; iterator < chunkZ; iterator++) {
         for (int iterator2 = 0; iterator2 < chunkX; ++iterator2) {
            samples[iterator2 + iterator * chunkX] = this.sample((double) iterator2, (double) iterator);
         }
      }

      return samples;
   }
}
