/*
 * Warps the input: the second OctaveNoise's value at (x, z) is added to x, then the first is
 * sampled at that shifted point.
 */
package net.dorrotix.exotelcraft;

public final class CompositeDensity {
   private OctaveNoise first;
   private OctaveNoise second;

   public final double compose(double x, double z) {
      double d0 = this.second.sample2D(x, z);
      return this.first.sample2D(x + d0, z);
   }

   public CompositeDensity(OctaveNoise first, OctaveNoise second) {
      this.first = first;
      this.second = second;
   }
}
