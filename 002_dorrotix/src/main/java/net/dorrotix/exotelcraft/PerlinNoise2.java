/*
 * Generates gradient (Perlin-style) noise from a shuffled permutation table and random per-axis
 * offsets, both fixed by the constructor. noise3D, noise2D and noiseYCut each shift a point by the
 * offsets and split it into a wrapped lattice cell and a fractional position. They then hash the
 * cell corners through perm, take corner gradients via grad and blend them with fade-weighted
 * lerps. The region methods walk a grid of points and add scaled samples into a caller's array
 * rather than overwriting it. The offset fields are public, so changing them between calls moves
 * every later sample.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.util.Mth;

public class PerlinNoise2 {
   /**
    * Holds 512 entries: a shuffle of 0..255 followed by a copy of it, so chained lookups such as
    * perm[perm[255] + 255 + 1] (at most index 511) stay in bounds without masking again.
    */
   private final int[] perm;
   /**
    * Added to every sampled coordinate; the constructor sets each one in [0, 256) from its Random.
    */
   public double offsetX;
   public double offsetY;
   public double offsetZ;

   /**
    * Evaluates 6t^5 - 15t^4 + 10t^3, mapping 0 to 0, 0.5 to 0.5 and 1 to 1 with zero slope at both
    * ends, so blends meet smoothly across cell borders.
    */
   private static double fade(double t) {
      return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
   }

   /**
    * Adds into values indexed as k*sizeZ + l, so the array needs at least sizeX*sizeZ entries;
    * when sizeY is not 1 the 3D walk handles the region instead.
    */
   public void addNoiseRegion2D(double[] values, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double noiseScale) {
      if (sizeY != 1) {
         addNoiseRegion3D(values, x, y, z, sizeX, sizeY, sizeZ, scaleX, scaleY, scaleZ, noiseScale);
      } else {
         int j = 0;
         for(int k = 0; k < sizeX; ++k) {
            for(int l = 0; l < sizeZ; ++l) {
               // Offsets are not added here because noise2D adds them itself.
               double sampleX = (x + (double)k) * scaleX;
               double sampleZ = (z + (double)l) * scaleZ;
               values[j++] += noise2D(sampleX, sampleZ, noiseScale);
            }
         }

      }
   }

   public double noise(double x, double y) {
      return noise3D(x, y, 0.0D);
   }

   /**
    * Samples the y = 0 plane: y is dropped from every corner gradient, so only four corners are
    * blended. The result is multiplied by 1/noiseScale, so a noiseScale of 0 yields infinite or
    * NaN output.
    */
   public double noise2D(double x, double z, double noiseScale) {
      double amplitude = 1.0D / noiseScale;
      x = x + this.offsetX;
      z = z + this.offsetZ;
      int i = Mth.floor(x);
      int j = Mth.floor(z);
      int k = i & 255;
      int l = j & 255;
      x = x - (double)i;
      z = z - (double)j;
      double fadeX = fade(x);
      double fadeZ = fade(z);
      int hashX0 = this.perm[k];
      // Corner hash for the lower z row is perm[perm[cellX]] + cellZ; the +1 lookups below step to
      // the next z corner.
      int hashX0Z = this.perm[hashX0] + l;
      int hashX1 = this.perm[k + 1];
      int hashX1Z = this.perm[hashX1] + l;
      double lerpZ0 = lerp(fadeX, grad(this.perm[hashX0Z], x, 0.0D, z), grad(this.perm[hashX1Z], x - 1.0D, 0.0D, z));
      double lerpZ1 = lerp(fadeX, grad(this.perm[hashX0Z + 1], x, 0.0D, z - 1.0D), grad(this.perm[hashX1Z + 1], x - 1.0D, 0.0D, z - 1.0D));
      double value = lerp(fadeZ, lerpZ0, lerpZ1);
      return value * amplitude;
   }

   private static double lerp(double delta, double start, double end) {
      return start + delta * (end - start);
   }

   /**
    * Fills values in x, then z, then y innermost order, so the entry index is (xi*sizeZ +
    * zi)*sizeY + yi and the array needs sizeX*sizeY*sizeZ entries.
    */
   public void addNoiseRegion3D(double[] values, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ, double noiseScale) {
      int i = 0;
      // From here noiseScale holds its reciprocal, the amplitude multiplied into each sample.
      noiseScale = 1.0D / noiseScale;
      int lastCellY = -1;
      double lerpY0Z0 = 0.0D;
      double lerpY1Z0 = 0.0D;
      double lerpY0Z1 = 0.0D;
      double lerpY1Z1 = 0.0D;

      for(int xi = 0; xi < sizeX; ++xi) {
         for(int zi = 0; zi < sizeZ; ++zi) {
            for(int yi = 0; yi < sizeY; ++yi) {
               double sampleX = (x + (double)xi) * scaleX + this.offsetX;
               double sampleY = (y + (double)yi) * scaleY + this.offsetY;
               double sampleZ = (z + (double)zi) * scaleZ + this.offsetZ;
               int floorX = Mth.floor(sampleX);
               int floorY = Mth.floor(sampleY);
               int floorZ = Mth.floor(sampleZ);
               int cellX = floorX & 255;
               int cellY = floorY & 255;
               int cellZ = floorZ & 255;
               sampleX = sampleX - (double)floorX;
               sampleY = sampleY - (double)floorY;
               sampleZ = sampleZ - (double)floorZ;
               double fadeX = fade(sampleX);
               double fadeY = fade(sampleY);
               double fadeZ = fade(sampleZ);
               // Corner values are only recomputed when the Y cell changes
               if (yi == 0 || cellY != lastCellY) {
                  lastCellY = cellY;
                  int hashX0 = this.perm[cellX] + cellY;
                  int hashX0Y0 = this.perm[hashX0] + cellZ;
                  int hashX0Y1 = this.perm[hashX0 + 1] + cellZ;
                  int hashX1 = this.perm[cellX + 1] + cellY;
                  int hashX1Y0 = this.perm[hashX1] + cellZ;
                  int hashX1Y1 = this.perm[hashX1 + 1] + cellZ;
                  lerpY0Z0 = lerp(fadeX, grad(this.perm[hashX0Y0], sampleX, sampleY, sampleZ), grad(this.perm[hashX1Y0], sampleX - 1.0D, sampleY, sampleZ));
                  lerpY1Z0 = lerp(fadeX, grad(this.perm[hashX0Y1], sampleX, sampleY - 1.0D, sampleZ), grad(this.perm[hashX1Y1], sampleX - 1.0D, sampleY - 1.0D, sampleZ));
                  lerpY0Z1 = lerp(fadeX, grad(this.perm[hashX0Y0 + 1], sampleX, sampleY, sampleZ - 1.0D), grad(this.perm[hashX1Y0 + 1], sampleX - 1.0D, sampleY, sampleZ - 1.0D));
                  lerpY1Z1 = lerp(fadeX, grad(this.perm[hashX0Y1 + 1], sampleX, sampleY - 1.0D, sampleZ - 1.0D), grad(this.perm[hashX1Y1 + 1], sampleX - 1.0D, sampleY - 1.0D, sampleZ - 1.0D));
               }

               // Blends along y first, then along z.
               double value = lerp(fadeZ, lerp(fadeY, lerpY0Z0, lerpY1Z0), lerp(fadeY, lerpY0Z1, lerpY1Z1));
               values[i++] += value * noiseScale;
            }
         }
      }

   }

   /**
    * The low four bits of hash pick one of sixteen signed sums of two offset components. That sum
    * is the corner's contribution before blending.
    */
   private static double grad(int hash, double x, double y, double z) {
      switch (hash & 15) {
         case 0:
            return x + y;
         case 1:
            return -x + y;
         case 2:
            return x - y;
         case 3:
            return -x - y;
         case 4:
            return x + z;
         case 5:
            return -x + z;
         case 6:
            return x - z;
         case 7:
            return -x - z;
         case 8:
            return y + z;
         case 9:
            return -y + z;
         case 10:
            return y - z;
         case 11:
            return -y - z;
         case 12:
            return y + x;
         case 13:
            return -y + z;
         case 14:
            return y - x;
         case 15:
            return -y - z;
         default:
            return 0.0D;
      }
   }

   /**
    * Computes all eight corner gradients at the point (x, y, z) but takes the y blend weight from
    * fadeYInput. This lets noiseYCut shift the gradient input in y without shifting the weight.
    * Mth.lerp3 then blends the eight values by the three weights.
    */
   private double lerpCorners(int cellX, int cellY, int cellZ, double x, double y, double z, double fadeYInput) {
      int i = cellX & 255;
      int j = cellY & 255;
      int k = cellZ & 255;
      int hashX0 = this.perm[i] + j;
      int hashX0Y0 = this.perm[hashX0] + k;
      int hashX0Y1 = this.perm[hashX0 + 1] + k;
      int hashX1 = this.perm[i + 1] + j;
      int hashX1Y0 = this.perm[hashX1] + k;
      int hashX1Y1 = this.perm[hashX1 + 1] + k;
      double grad000 = grad(this.perm[hashX0Y0], x, y, z);
      double grad100 = grad(this.perm[hashX1Y0], x - 1.0D, y, z);
      double grad010 = grad(this.perm[hashX0Y1], x, y - 1.0D, z);
      double grad110 = grad(this.perm[hashX1Y1], x - 1.0D, y - 1.0D, z);
      double grad001 = grad(this.perm[hashX0Y0 + 1], x, y, z - 1.0D);
      double grad101 = grad(this.perm[hashX1Y0 + 1], x - 1.0D, y, z - 1.0D);
      double grad011 = grad(this.perm[hashX0Y1 + 1], x, y - 1.0D, z - 1.0D);
      double grad111 = grad(this.perm[hashX1Y1 + 1], x - 1.0D, y - 1.0D, z - 1.0D);
      double fadeX = fade(x);
      double fadeY = fade(fadeYInput);
      double fadeZ = fade(z);
      return Mth.lerp3(fadeX, fadeY, fadeZ, grad000, grad100, grad010, grad110, grad001, grad101, grad011, grad111);
   }

   /**
    * Returns raw noise with no amplitude scaling; noise(x, y) is this with z = 0.
    */
   public double noise3D(double x, double y, double z) {
      x += this.offsetX;
      y += this.offsetY;
      z += this.offsetZ;
      int i = Mth.floor(x);
      int j = Mth.floor(y);
      int k = Mth.floor(z);
      // Masking with 255 wraps the lattice, so the pattern repeats every 256 units along each
      // axis.
      int cellX = i & 255;
      int cellY = j & 255;
      int cellZ = k & 255;
      x = x - (double)i;
      y = y - (double)j;
      z = z - (double)k;
      double fadeX = fade(x);
      double fadeY = fade(y);
      double fadeZ = fade(z);
      int hashX0 = this.perm[cellX] + cellY;
      int hashX0Y0 = this.perm[hashX0] + cellZ;
      int hashX0Y1 = this.perm[hashX0 + 1] + cellZ;
      int hashX1 = this.perm[cellX + 1] + cellY;
      int hashX1Y0 = this.perm[hashX1] + cellZ;
      int hashX1Y1 = this.perm[hashX1 + 1] + cellZ;
      double lerpY0Z0 = lerp(fadeX, grad(this.perm[hashX0Y0], x, y, z), grad(this.perm[hashX1Y0], x - 1.0D, y, z));
      double lerpY1Z0 = lerp(fadeX, grad(this.perm[hashX0Y1], x, y - 1.0D, z), grad(this.perm[hashX1Y1], x - 1.0D, y - 1.0D, z));
      double lerpY0Z1 = lerp(fadeX, grad(this.perm[hashX0Y0 + 1], x, y, z - 1.0D), grad(this.perm[hashX1Y0 + 1], x - 1.0D, y, z - 1.0D));
      double lerpY1Z1 = lerp(fadeX, grad(this.perm[hashX0Y1 + 1], x, y - 1.0D, z - 1.0D), grad(this.perm[hashX1Y1 + 1], x - 1.0D, y - 1.0D, z - 1.0D));
      double lerpZ0 = lerp(fadeY, lerpY0Z0, lerpY1Z0);
      double lerpZ1 = lerp(fadeY, lerpY0Z1, lerpY1Z1);
      return lerp(fadeZ, lerpZ0, lerpZ1);
   }

   /**
    * The order of calls on random fixes the output: three doubles for the offsets, then 256 ints
    * for the shuffle.
    */
   public PerlinNoise2(Random random) {
      this.perm = new int[512];
      this.offsetZ = 0.0D;
      this.offsetY = 0.0D;
      this.offsetX = 0.0D;
      this.offsetX = random.nextDouble() * 256.0D;
      this.offsetY = random.nextDouble() * 256.0D;
      this.offsetZ = random.nextDouble() * 256.0D;

      int i;
      for(i = 0; i < 256; this.perm[i] = i++) {
      }

      // Fisher–Yates shuffle with j drawn from [i, 255]. Each slot is copied to i + 256 once it is
      // settled, and later swaps touch only slots after i, so the copies stay valid.
      for(i = 0; i < 256; ++i) {
         int j = random.nextInt(256 - i) + i;
         int k = this.perm[i];
         this.perm[i] = this.perm[j];
         this.perm[j] = k;
         this.perm[i + 256] = this.perm[i];
      }

   }

   /**
    * The fraction of y is snapped down to a multiple of yScale, first capped by yMax when yMax is
    * 0 or more. Example: fraction 0.7, yScale 0.25 and yMax -1 give floor(2.8 + 1e-7) = 2 and an
    * offset of 0.5. The gradients then use y 0.2 while the fade weight still uses 0.7. A yScale of
    * 0 skips snapping.
    */
   public double noiseYCut(double x, double y, double z, double yScale, double yMax) {
      x += this.offsetX;
      y += this.offsetY;
      z += this.offsetZ;
      int i = Mth.floor(x);
      int j = Mth.floor(y);
      int k = Mth.floor(z);
      x -= (double)i;
      y -= (double)j;
      z -= (double)k;
      double yOffset;
      if (yScale != 0.0D) {
         double clampedY;
         if (yMax >= 0.0D && yMax < y) {
            clampedY = yMax;
         } else {
            clampedY = y;
         }

         // The small epsilon lets a quotient that lands just below a whole number, such as
         // 1.9999999, floor to that whole number.
         yOffset = (double)Mth.floor(clampedY / yScale + 1.0E-7F) * yScale;
      } else {
         yOffset = 0.0D;
      }

      return this.lerpCorners(i, j, k, x, y - yOffset, z, y);
   }

   /**
    * Seeds from a new unseeded Random, so separate instances produce different noise.
    */
   public PerlinNoise2() {
      this(new Random());
   }
}
