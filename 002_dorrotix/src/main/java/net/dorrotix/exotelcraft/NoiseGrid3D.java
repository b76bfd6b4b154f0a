/*
 * Trilinear interpolation over a 3D lattice of sampled values that a subclass supplies. updateGrid
 * fills the grid from generateValues and rejects any array that is not exactly one value per
 * lattice point. For each cell, the caller then must call loadCorners, interpolateY, interpolateX
 * and interpolateZ in that order, then read getResult. Each step reads the fields the step before
 * it wrote, so the instance keeps per-cell state and one cell's sequence must finish before
 * another's starts.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Mth;

public abstract class NoiseGrid3D {
   private static String[] strings = new String[1];
   protected double[] grid;
   protected final int sizeX;
   protected final int sizeY;
   protected final int sizeZ;
   protected final int totalSize;
   protected final int baseX;
   protected final int baseY;
   protected final int baseZ;
   private double corner000;
   private double corner001;
   private double corner010;
   private double corner011;
   private double corner100;
   private double corner101;
   private double corner110;
   private double corner111;
   private double edgeA;
   private double edgeB;
   private double edgeC;
   private double edgeD;
   private double faceA;
   private double faceB;
   private double result;
   static {
      initStrings();
   }
   // Decrypts the obfuscated string constants of this class.
   private static String decrypt(char[] chars, long key, int seed) {
      int state = seed ^ 0x12C8D6FB;
      for (int index = 0; index < chars.length; index++) {
         int mixed = state ^ (int) key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char) (chars[index] ^ state);
         int shift = index & 255;
         seed = Integer.rotateLeft(seed, shift);
         key ^= (long) shift;
      }
      return new String(chars);
   }
   private static void initStrings() {
      strings[0] = decrypt("".toCharArray(), 0x17E14L, 0xDA3F377E);
   }
   public NoiseGrid3D(int initialX, int initialY, int initialZ) {
      this.baseX = initialX;
      this.baseY = initialY;
      this.baseZ = initialZ;
      // The base values are cell counts, so each axis has one more lattice point than cells; bases
      // 4, 32 and 4 give 5 * 33 * 5 = 825 points.
      this.sizeX = initialX + 1;
      this.sizeY = initialY + 1;
      this.sizeZ = initialZ + 1;
      this.totalSize = this.sizeX * this.sizeY * this.sizeZ;
   }
   /**
    * Both arguments are passed to generateValues unchanged.
    */
   public void updateGrid(int sample_start_y, int sample_start_z) {
      this.grid = generateValues(sample_start_y, sample_start_z);
      if (this.grid.length != this.totalSize) throw new IllegalStateException(strings[0]);
   }
   protected abstract double[] generateValues(int sample_start_y, int sample_start_z);
   /**
    * The grid is laid out with x outermost, then z, then y. With sizeY 33 and sizeZ 5, point (1,
    * 3, 2) sits at 1*5*33 + 2*33 + 3 = 234. x, y and z must each be below their base value so the
    * +1 neighbours stay inside the array.
    */
   public void loadCorners(int x, int y, int z) {
      this.corner000 = this.grid[x  * this.sizeZ * this.sizeY + z  * this.sizeY + y ];
      this.corner001 = this.grid[x  * this.sizeZ * this.sizeY + z  * this.sizeY + y  + 1];
      this.corner010 = this.grid[x  * this.sizeZ * this.sizeY + (z  + 1) * this.sizeY + y ];
      this.corner011 = this.grid[x  * this.sizeZ * this.sizeY + (z  + 1) * this.sizeY + y  + 1];
      this.corner100 = this.grid[(x  + 1) * this.sizeZ * this.sizeY + z  * this.sizeY + y ];
      this.corner101 = this.grid[(x  + 1) * this.sizeZ * this.sizeY + z  * this.sizeY + y  + 1];
      this.corner110 = this.grid[(x  + 1) * this.sizeZ * this.sizeY + (z  + 1) * this.sizeY + y ];
      this.corner111 = this.grid[(x  + 1) * this.sizeZ * this.sizeY + (z  + 1) * this.sizeY + y  + 1];
   }
   /**
    * Blends along y between each corner pair that shares x and z, leaving four edges: edgeA and
    * edgeB at x, edgeC and edgeD at x+1.
    */
   public void interpolateY(double lerpant) {
      this.edgeA = Mth.lerp(lerpant, this.corner000, this.corner001);
      this.edgeB = Mth.lerp(lerpant, this.corner010, this.corner011);
      this.edgeC = Mth.lerp(lerpant, this.corner100, this.corner101);
      this.edgeD = Mth.lerp(lerpant, this.corner110, this.corner111);
   }
   /**
    * Blends the x and x+1 edges, leaving faceA at z and faceB at z+1.
    */
   public void interpolateX(double lerpant) {
      this.faceA = Mth.lerp(lerpant, this.edgeA, this.edgeC);
      this.faceB = Mth.lerp(lerpant, this.edgeB, this.edgeD);
   }
   /**
    * A lerpant of 0 gives faceA and 1 gives faceB; values outside 0 to 1 extrapolate.
    */
   public void interpolateZ(double lerpant) {
      this.result = Mth.lerp(lerpant, this.faceA, this.faceB);
   }
   public double getResult() {
      return this.result;
   }
}
