/*
 * A 2D noise source sampled at integer x/z, disabled by default unless overridden.
 */
package net.dorrotix.exotelcraft;

public interface NoiseSampler2D {
   double sampleNoise(int x, int z);

   default boolean isEnabledByDefault() {
      return false;
   }
}
