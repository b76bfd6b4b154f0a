/*
 * Fills a 3D grid by asking a sampler for two value columns at each (x, z) cell. The first set is
 * returned as the grid's values and the second is kept in columnValues for trilinear blending.
 * Callers pick a cell with loadCorners2, then blend along y with lerpEdges, along x with
 * lerpPlanes and along z with lerpFinal, and read getFinalValue. Each step reads the fields the
 * previous one wrote, so skipping or reordering a step blends stale values.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;

public class InterpolatedColumnGenerator extends NoiseGrid3D {
   private double corner0112;
   private double corner0012;
   private final BaseColumnSampler sampler;
   private double corner0102;
   private double planeLerpA;
   private double finalValue;
   private double edgeLerpB;
   private double corner1012;
   private double edgeLerpA;
   private double corner1002;
   private double planeLerpB;
   private double edgeLerpD;
   private double edgeLerpC;
   private double corner1102;
   protected double[] columnValues;
   private double corner0002;
   private double corner1112;

   public double getFinalValue() {
      return this.finalValue;
   }

   /**
    * Reads the eight corners of cell (x, y, z) from the flat x, then z, then y layout that
    * generateValues writes. For sizeZ 4 and sizeY 5, point (x 1, y 3, z 2) sits at (1*4+2)*5+3 =
    * 33. Each coordinate must be at least one below its size, or the +1 reads run past the array.
    */
   public void loadCorners2(int x, int y, int z) {
      this.corner0002 = this.columnValues[(x * this.sizeZ + z) * this.sizeY + y];
      this.corner0012 = this.columnValues[(x * this.sizeZ + (z + 1)) * this.sizeY + y];
      this.corner1102 = this.columnValues[((x + 1) * this.sizeZ + z) * this.sizeY + y];
      this.corner0102 = this.columnValues[((x + 1) * this.sizeZ + (z + 1)) * this.sizeY + y];
      this.corner1002 = this.columnValues[(x * this.sizeZ + z) * this.sizeY + (y + 1)];
      this.corner1012 = this.columnValues[(x * this.sizeZ + (z + 1)) * this.sizeY + (y + 1)];
      this.corner0112 = this.columnValues[((x + 1) * this.sizeZ + z) * this.sizeY + (y + 1)];
      this.corner1112 = this.columnValues[((x + 1) * this.sizeZ + (z + 1)) * this.sizeY + (y + 1)];
   }

   public void lerpPlanes(double delta) {
      this.planeLerpA = Mth.lerp(delta, this.edgeLerpA, this.edgeLerpC);
      this.planeLerpB = Mth.lerp(delta, this.edgeLerpB, this.edgeLerpD);
   }

   public void lerpEdges(double delta) {
      this.edgeLerpA = Mth.lerp(delta, this.corner0002, this.corner1002);
      this.edgeLerpB = Mth.lerp(delta, this.corner0012, this.corner1012);
      this.edgeLerpC = Mth.lerp(delta, this.corner1102, this.corner0112);
      this.edgeLerpD = Mth.lerp(delta, this.corner0102, this.corner1112);
   }

   public InterpolatedColumnGenerator(int sizeX, int sizeY, int sizeZ, BaseColumnSampler sampler) {
   super(sizeX, sizeY, sizeZ);
   this.sampler = sampler;
   }

   public void lerpFinal(double delta) {
      this.finalValue = Mth.lerp(delta, this.planeLerpA, this.planeLerpB);
   }

   @Override
   protected double[] generateValues(int originX, int originZ) {
      double[] primaryColumn = new double[this.sizeY];
      double[] secondaryColumn = new double[this.sizeY];
      double[] primaryValues = new double[this.totalSize];
      double[] secondaryValues = new double[this.totalSize];
      int index = 0;

      for (int x = 0; x < this.sizeX; x++) {
         for (int z = 0; z < this.sizeZ; z++) {
            // The same two buffers are reused for every column, so the sampler must write all
            // sizeY entries on each call or the previous column's values carry over.
            this.sampler.sampleColumn(primaryColumn, secondaryColumn, originX, originZ, x, z);

            for (int y = 0; y < this.sizeY; y++) {
               primaryValues[index] = primaryColumn[y];
               secondaryValues[index] = secondaryColumn[y];
               index++;
            }
         }
      }

      // Only the secondary values feed the corner reads; the primary ones go back to the caller.
      this.columnValues = secondaryValues;
      return primaryValues;
   }

   @FunctionalInterface
   public interface BaseColumnSampler {
      void sampleColumn(double[] primary, double[] secondary, int originX, int originZ, int x, int z);
   }
}
