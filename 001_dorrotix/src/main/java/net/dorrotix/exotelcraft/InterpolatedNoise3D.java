/*
 * Holds a lattice of precomputed noise values for one x, z position and trilinearly interpolates
 * inside one cell of it. A subclass supplies the lattice through computeGrid, and setGrid stores
 * it and checks its length. Callers then call loadCorners for a cell, then interpolateX,
 * interpolateY and interpolateZ in that order, and read getResult. Each step reads fields written
 * by the one before, so skipping or reordering a step mixes in stale values from an earlier cell.
 * All intermediate state lives on the instance, so one instance serves one interpolation at a
 * time.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;

public abstract class InterpolatedNoise3D {
   protected final int sizeX;
   protected final int sizeY;
   protected final int sizeZ;
   /**
    * Point counts are one more than cell counts per axis. With sizes 4, 8, 4 the counts are 5, 9,
    * 5 and totalCount is 225.
    */
   protected final int countX;
   protected final int countY;
   protected final int countZ;
   protected final int totalCount;
   /**
    * Flat lattice with y varying fastest, then z, then x: point (x, y, z) sits at ((x * countZ +
    * z) * countY) + y.
    */
   protected double[] grid;
   private double c000;
   private double c001;
   private double c100;
   private double c101;
   private double c010;
   private double c011;
   private double c110;
   private double c111;
   private double c00;
   private double c10;
   private double c01;
   private double c11;
   private double c0;
   private double c1;
   private double result;

   public InterpolatedNoise3D(int sizeX, int sizeY, int sizeZ) {
      this.sizeX = sizeX;
      this.sizeY = sizeY;
      this.sizeZ = sizeZ;
      this.countX = sizeX + 1;
      this.countY = sizeY + 1;
      this.countZ = sizeZ + 1;
      this.totalCount = this.countX * this.countY * this.countZ;
   }

   protected abstract double[] computeGrid(int x, int z);

   public void setGrid(int x, int z) {
      this.grid = this.computeGrid(x, z);
      // A lattice of the wrong size is rejected here, so loadCorners cannot index past it later.
      // The exception message comes from the string table.
      if (this.grid.length != this.totalCount) {
         throw new IllegalStateException(strings[0]);
      }
   }

   /**
    * Reads the eight corners of cell (x, y, z). Because the +1 corners are read, x, y and z must
    * lie in 0 to sizeX - 1, sizeY - 1 and sizeZ - 1. setGrid must have run first, or grid is still
    * null.
    */
   public void loadCorners(int x, int y, int z) {
      this.c000 = this.grid[((x * this.countZ + z) * this.countY) + y];
      this.c001 = this.grid[((x * this.countZ + (z + 1)) * this.countY) + y];
      this.c100 = this.grid[(((x + 1) * this.countZ + z) * this.countY) + y];
      this.c101 = this.grid[(((x + 1) * this.countZ + (z + 1)) * this.countY) + y];
      this.c010 = this.grid[((x * this.countZ + z) * this.countY) + (y + 1)];
      this.c011 = this.grid[((x * this.countZ + (z + 1)) * this.countY) + (y + 1)];
      this.c110 = this.grid[(((x + 1) * this.countZ + z) * this.countY) + (y + 1)];
      this.c111 = this.grid[(((x + 1) * this.countZ + (z + 1)) * this.countY) + (y + 1)];
   }

   /**
    * Each pair lerped here differs in the y index used by loadCorners (c000 against c010), so
    * delta blends along that axis. The four results keep x and z apart.
    */
   public void interpolateX(double delta) {
      this.c00 = Mth.lerp(delta, this.c000, this.c010);
      this.c01 = Mth.lerp(delta, this.c001, this.c011);
      this.c10 = Mth.lerp(delta, this.c100, this.c110);
      this.c11 = Mth.lerp(delta, this.c101, this.c111);
   }

   /**
    * Blends along the x index, since c00 and c10 come from x and x + 1.
    */
   public void interpolateY(double delta) {
      this.c0 = Mth.lerp(delta, this.c00, this.c10);
      this.c1 = Mth.lerp(delta, this.c01, this.c11);
   }

   /**
    * Blends the last pair, which differ in z, giving the trilinear value. For example, c0 = 2, c1
    * = 6 and delta 0.25 give 3.
    */
   public void interpolateZ(double delta) {
      this.result = Mth.lerp(delta, this.c0, this.c1);
   }

   public double getResult() {
      return this.result;
   }

   private static String[] strings;

   static {
      // Runs when the class loads, so strings[0] is filled before any setGrid can throw.
      InterpolatedNoise3D.initStringTable();
   }

   // Decodes an obfuscated string constant in place.
   private static String decryptChars(final char[] cs, long l, int seed) {
      for (int idx = 0; idx < cs.length; idx++) {
         cs[idx] ^= seed ^ (int) l ^ ~idx;
         seed = Integer.rotateLeft(seed, 3) ^ idx * 1850440538;
         l ^= idx;
      }
      return new String(cs);
   }

   private static void fillStringTable() {
      strings[0] = decryptChars("".toCharArray(), 0x45adfdbf5fa10746L ^ 0x35a816a4f6c0e6beL, 631989541);
   }

   private static void initStringTable() {
      strings = new String[1];
      fillStringTable();
   }
}
