/*
 * Generates 3D gradient noise from a shuffled lookup table and random per-axis offsets.
 * improvedNoise evaluates one point: it finds the unit cell holding the offset position, hashes
 * the cell's eight corners through the permutation table, and takes a gradient dot product at each
 * corner. It then blends the eight results with the fade curve and lerp. accumulateNoise runs the
 * same steps over a 3D grid, adding the scaled values into a caller's buffer. sample exposes the z
 * = 0 slice to Sampler2D callers.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

public class ImprovedPerlinNoise extends Sampler2D {
   /**
    * Each offset is set in the constructor to a value in [0, 256). Every input is shifted by it,
    * so differently seeded instances read different parts of the lattice.
    */
   public double offsetZ;
   /**
    * Lookups reach index 511. For example, hashX = 255 and hashY = 255 give a value of at most
    * 510, and the +1 step adds one more. For that reason entries from 256 upward mirror the first
    * 256.
    */
   private final int[] permutation;
   public double offsetY;
   public double offsetX;

   public double improvedNoise(double x, double y, double z) {
      double localX = x + this.offsetX;
      double localY = y + this.offsetY;
      double localZ = z + this.offsetZ;
      // The cast truncates toward zero, so negatives are stepped down to the floor. For example,
      // -0.3 casts to 0, and because -0.3 < 0 the cell becomes -1, leaving a fraction of 0.7.
      int cellX = (int)localX;
      int cellY = (int)localY;
      int cellZ = (int)localZ;
      if (localX < cellX) {
         --cellX;
      }

      if (localY < cellY) {
         --cellY;
      }

      if (localZ < cellZ) {
         --cellZ;
      }

      // Masking wraps cells into the table's range, so the noise repeats every 256 cells along
      // each axis.
      int hashX = cellX & 255;
      int hashY = cellY & 255;
      int hashZ = cellZ & 255;
      // Each local coordinate is now the position inside its cell, in [0, 1).
      localX -= cellX;
      localY -= cellY;
      localZ -= cellZ;
      // Fade is 6t^5 - 15t^4 + 10t^3. It maps 0 to 0, 1 to 1 and 0.5 to 0.5, with zero slope at
      // both ends, so cell borders join smoothly.
      double fadeX = fade(localX);
      double fadeY = fade(localY);
      double fadeZ = fade(localZ);
      // Hashes chain through the table one axis at a time. a and b are the two x corners mixed
      // with y; aa, ab, ba and bb add z. A +1 at any step selects the neighbouring corner on that
      // axis.
      int a = this.permutation[hashX] + hashY;
      int aa = this.permutation[a] + hashZ;
      int ab = this.permutation[a + 1] + hashZ;
      int b = this.permutation[hashX + (int)((long) 1469402160 ^ 1469402161)] + hashY;
      int ba = this.permutation[b] + hashZ;
      int bb = this.permutation[b + (int)((long) 1012499948 ^ 1012499949)] + hashZ;
      // Blends the four corners in the plane cellZ, first along x and then along y.
      double nearZ = lerp(
         fadeY,
         lerp(fadeX, gradient(this.permutation[aa], localX, localY, localZ), gradient(this.permutation[ba], localX - 1.0, localY, localZ)),
         lerp(
            fadeX,
            gradient(this.permutation[ab], localX, localY - 1.0, localZ),
            gradient(this.permutation[bb], localX - 1.0, localY - 1.0, localZ)
         )
      );
      // The same blend for the plane cellZ + 1, so z is measured as localZ - 1.
      double farZ = lerp(
         fadeY,
         lerp(
            fadeX,
            gradient(this.permutation[aa + 1], localX, localY, localZ - 1.0),
            gradient(this.permutation[ba + (int)((long) 1813403170 ^ 1813403171)], localX - 1.0, localY, localZ - 1.0)
         ),
         lerp(
            fadeX,
            gradient(this.permutation[ab + (int)((long) -280111537 ^ -280111538)], localX, localY - 1.0, localZ - 1.0),
            gradient(this.permutation[bb + (int)((long) -1032848877 ^ -1032848878)], localX - 1.0, localY - 1.0, localZ - 1.0)
         )
      );
      return lerp(fadeZ, nearZ, farZ);
   }

   private double fade(double t) {
      return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
   }

   /**
    * The low four bits choose which two coordinates are summed and their signs. For example, hash
    * 5 gives -x + z, hash 12 gives y + x, and hash 14 gives y - x.
    */
   public double gradient(int index, double x, double y, double z) {
      int hash = index & 15;
      double first = hash < 8 ? x : y;
      double second;
      if (hash < 4) {
         second = y;
      } else if (hash != 12 && hash != 14) {
         second = z;
      } else {
         second = x;
      }

      if ((hash & 1) != 0) {
         first = -first;
      }

      if ((hash & 2) != 0) {
         second = -second;
      }

      return first + second;
   }

   /**
    * The loops run over x, then z, then y, writing the buffer in sequence, so entry (ix * sizeZ +
    * iz) * sizeY + iy receives each sample. The buffer needs at least sizeX * sizeY * sizeZ
    * entries. Values are added, not assigned, so repeated calls sum into one buffer. A scale of 0
    * makes the factor infinite.
    */
   public void accumulateNoise(double[] buffer, double x, double y, double z, int sizeX, int sizeY, int sizeZ, double xFactor, double yFactor, double zFactor, double scale) {
      int bufferIndex = (int)((long) 19542997 ^ 19542997);
      double invScale = 1.0 / scale;
      int lastHashY = (int)((long) 175781913 ^ -175781914);
      double edgeY0Z0 = 0.0;
      double edgeY1Z0 = 0.0;
      double edgeY0Z1 = 0.0;
      double edgeY1Z1 = 0.0;

      for (int ix = 0; ix < sizeX; ix++) {
         // For example, x = 0, xFactor = 0.5 and ix = 3 sample 1.5 + offsetX.
         double localX = (x + ix) * xFactor + this.offsetX;
         int cellX = (int)localX;
         if (localX < cellX) {
            cellX--;
         }

         int hashX = cellX & 255;
         localX -= cellX;
         double fadeX = fade(localX);

         for (int iz = 0; iz < sizeZ; iz++) {
            double localZ = (z + iz) * zFactor + this.offsetZ;
            int cellZ = (int)localZ;
            if (localZ < cellZ) {
               cellZ--;
            }

            int hashZ = cellZ & 255;
            localZ -= cellZ;
            double fadeZ = fade(localZ);

            for (int iy = 0; iy < sizeY; iy++) {
               double localY = (y + iy) * yFactor + this.offsetY;
               int cellY = (int)localY;
               if (localY < cellY) {
                  cellY--;
               }

               int hashY = cellY & 255;
               localY -= cellY;
               double fadeY = fade(localY);
               // Corner gradients are only recomputed at the start of a column or when the y cell changes
               if (iy == 0 || hashY != lastHashY) {
                  // Reused edges keep the gradients from the sample that last refreshed them;
                  // between refreshes only fadeY changes.
                  lastHashY = hashY;
                  int a = this.permutation[hashX] + hashY;
                  int aa = this.permutation[a] + hashZ;
                  int ab = this.permutation[a + 1] + hashZ;
                  int b = this.permutation[hashX + 1] + hashY;
                  int ba = this.permutation[b] + hashZ;
                  int bb = this.permutation[b + 1] + hashZ;
                  edgeY0Z0 = lerp(
                     fadeX, gradient(this.permutation[aa], localX, localY, localZ), gradient(this.permutation[ba], localX - 1.0, localY, localZ)
                  );
                  edgeY1Z0 = lerp(
                     fadeX,
                     gradient(this.permutation[ab], localX, localY - 1.0, localZ),
                     gradient(this.permutation[bb], localX - 1.0, localY - 1.0, localZ)
                  );
                  edgeY0Z1 = lerp(
                     fadeX,
                     gradient(this.permutation[aa + 1], localX, localY, localZ - 1.0),
                     gradient(this.permutation[ba + 1], localX - 1.0, localY, localZ - 1.0)
                  );
                  edgeY1Z1 = lerp(
                     fadeX,
                     gradient(this.permutation[ab + 1], localX, localY - 1.0, localZ - 1.0),
                     gradient(this.permutation[bb + 1], localX - 1.0, localY - 1.0, localZ - 1.0)
                  );
               }

               // The x blend is already inside the edge values, so only the y and z blends are
               // left.
               double lerpZ0 = lerp(fadeY, edgeY0Z0, edgeY1Z0);
               double lerpZ1 = lerp(fadeY, edgeY0Z1, edgeY1Z1);
               double value = lerp(fadeZ, lerpZ0, lerpZ1);
               buffer[bufferIndex++] += value * invScale;
            }
         }
      }
   }

   @Override
   public double sample(double x, double y) {
      // Passes x and y through unchanged and fixes z at 0.
      return this.improvedNoise(x, y, 0.0);
   }

   /**
    * The offsets come first, then an identity table that is partly shuffled, so one seed always
    * yields the same noise.
    */
   public ImprovedPerlinNoise(Random random) {
      this.permutation = new int[(int)((long) 1320751060 ^ 1320750548)];
      this.offsetX = random.nextDouble() * 256.0;
      this.offsetY = random.nextDouble() * 256.0;
      this.offsetZ = random.nextDouble() * 256.0;

      int index;
      for (index = (int)((long) -1525206504 ^ -1525206504); index < 256; index++) {
         this.permutation[index] = index;
      }

      // Shuffle the first half and mirror it into the second half
      for (index = (int)((long) -1521565078 ^ -1521565078); index < (int)((long) -1332110229 ^ -1332109973); index++) {
         // The swap partner lies in [index, 255], so a slot is final once it has been swapped.
         // That lets its mirror be copied at once.
         int swapIndex = random.nextInt(256 - index) + index;
         int temp = this.permutation[index];
         this.permutation[index] = this.permutation[swapIndex];
         this.permutation[swapIndex] = temp;
         this.permutation[index + 256] = this.permutation[index];
      }
   }

   /**
    * Uses an unseeded Random, so each such instance differs.
    */
   public ImprovedPerlinNoise() {
      this(new Random());
   }

   /**
    * Returns a at t = 0 and b at t = 1. For example, lerp(0.25, 2, 6) = 3.
    */
   public double lerp(double t, double a, double b) {
      return a + t * (b - a);
   }
}
