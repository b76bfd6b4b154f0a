/*
 * Fills a 3D noise grid one vertical column at a time: for each x,z offset, a pluggable sampler
 * writes countY values into a shared buffer, which are then copied out in order.
 */
package net.dorrotix.exotelcraft;

public class ColumnSampledNoise extends InterpolatedNoise3D {
   private final int seed;
   private final ColumnSampledNoise.ColumnSampler sampler;

   public ColumnSampledNoise(int scale_x, int count_y, int scale_z, int subCount_zy, ColumnSampledNoise.ColumnSampler sampler) {
      super(scale_x, count_y, scale_z);
      this.seed = subCount_zy;
      this.sampler = sampler;
   }

   @Override
   protected double[] computeGrid(int x, int z) {
      double[] column = new double[this.countY];
      double[] grid = new double[this.totalCount];
      int index = 0;

      for(int dx = 0; dx < this.countX; ++dx) {
         for(int dz = 0; dz < this.countZ; ++dz) {
            // The column buffer is reused across calls, so the sampler must write each entry it
            // wants kept. Values land at index (dx*countZ+dz)*countY+y; for example, dx=1, dz=2,
            // countZ=3 and countY=4 start at 20.
            this.sampler.sampleColumn(column, x + dx, z + dz, this.seed, this.countY);

            for(int y = 0; y < this.countY; ++y) {
               grid[index++] = column[y];
            }
         }
      }

      return grid;
   }

   @FunctionalInterface
   public interface ColumnSampler {
      void sampleColumn(double[] res, int x, int y, int u, int l);
   }
}
