/*
 * Fills one vertical column of noise values for a horizontal noise cell. Cell coordinates are
 * multiplied by the horizontal and vertical resolutions to get block coordinates, then by the
 * caller's scales, before the noise is sampled. Each value is passed through scaledSample, which
 * here keeps the -1 to 1 range.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.chunk.sampler;

import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public abstract class NoiseSampler {
   private final int horizontalNoiseResolution;
   private final int verticalNoiseResolution;

   protected NoiseSampler(int horizontalNoiseResolution, int verticalNoiseResolution) {
      this.horizontalNoiseResolution = horizontalNoiseResolution;
      this.verticalNoiseResolution = verticalNoiseResolution;
   }

   /**
    * Writes noiseSizeY entries starting at buffer index 0, so the buffer must hold at least that
    * many. Entry y samples cell y + minY. For example, x = 2 with horizontal resolution 4 and
    * horizontalScale 0.5 samples at noise x 4.0.
    */
   protected void sample(double[] buffer, int x, int z, int minY, int noiseSizeY, NormalNoise sampler, double horizontalScale, double verticalScale) {
      for(int y = 0; y < noiseSizeY; ++y) {
         int actualY = y + minY;
         int noiseX = x * this.horizontalNoiseResolution;
         int noiseY = actualY * this.verticalNoiseResolution;
         int noiseZ = z * this.horizontalNoiseResolution;
         double noise = scaledSample(sampler, noiseX * horizontalScale, noiseY * verticalScale, noiseZ * horizontalScale, -1.0, 1.0);
         buffer[y] = noise;
      }

   }

   /**
    * Maps linearly from the range -1 to 1 onto start to end, so raw values outside -1 to 1 fall
    * outside start to end. With start -1 and end 1, as sample uses, the value is unchanged: 0.5
    * stays 0.5.
    */
   public static double scaledSample(NormalNoise sampler, double x, double y, double z, double start, double end) {
      double noise = sampler.getValue(x, y, z);
      return Mth.map(noise, -1.0, 1.0, start, end);
   }
}
