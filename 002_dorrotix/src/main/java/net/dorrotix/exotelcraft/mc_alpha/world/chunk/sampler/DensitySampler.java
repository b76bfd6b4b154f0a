/*
 * Lets world generation adjust a density value at a block position; the default returns the
 * density it is given, unchanged.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.chunk.sampler;

@FunctionalInterface
public interface DensitySampler {
   DensitySampler DEFAULT = (density, x, y, z) -> {
      return density;
   };

   double sample(double density, int x, int y, int z);
}
