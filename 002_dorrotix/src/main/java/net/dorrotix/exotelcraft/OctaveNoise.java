/*
 * Layers several PerlinNoise2 generators into fractal noise, adding one contribution per octave at
 * a scale set by a running factor. All octaves are built in order from one Random, so the same
 * seeded Random gives the same layers. Point samplers return a single sum. Fill methods return a
 * fresh a*b*c array that every octave adds its region into.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

public class OctaveNoise {
   private final PerlinNoise2[] octaves;
   private final int octaveCount;
   public final double sample4D(double A, double B, double C, double D, double E, double F) {
      double timedA = 0.0D;
      double amp = 1.0D;
      for(int i = 0; i < octaveCount; ++i) {
         // amp halves on each pass and the result is divided by it, so coordinates shrink while
         // weights grow. With three octaves the scales are 1, 0.5, 0.25 and the weights are 1, 2,
         // 4.
         timedA += octaves[i].noiseYCut(A * D * amp, B * E * amp, C * F * amp, E * amp, B * E * amp) / amp;
         amp /= 2.0D;
      }
      return timedA;
   }
   public final double sample2D(double A, double B) {
      double timedA = 0.0D;
      double amp = 1.0D;
      for(int i = 0; i < octaveCount; ++i) {
         // Here amp doubles instead: coordinates are divided by it and the value multiplied by it.
         // Octave i therefore samples at 1/2^i of the input scale with weight 2^i.
         timedA += octaves[i].noise(A / amp , B/ amp) * amp;
         amp *= 2.0D;
      }
      return timedA;
   }
   public double[] fillNoise3D(double x, double y, double z, int a, int b, int c, double d, double e, double f) {
      double[] aten = new double[a * b * c];
      double ea = 1.0D;
      for(int i = 0; i < octaveCount; ++i) {
         // Each octave gets the three frequencies scaled by ea (1, 0.5, 0.25, …) and also receives
         // ea itself. How that addition is weighted is left to PerlinNoise2.
         octaves[i].addNoiseRegion2D(aten,x, y, z, a, b, c, d * ea, e * ea, f * ea, ea);
         ea/= 2.0D;
      }
      return aten;
   }
   public double[] fillNoiseAlt3D(double x, double y, double z, int a, int b, int c, double d, double e, double f) {
      double[] aten = new double[a * b * c];
      double ea = 1.0D;
      for(int i = 0; i < octaveCount; ++i) {
         octaves[i].addNoiseRegion3D(aten,x, y, z, a, b, c, d * ea, e * ea, f * ea, ea);
         ea/= 2.0D;
      }
      return aten;
   }
   /**
    * With zero octaves every sampler returns 0.0 and the fill methods return all-zero arrays. A
    * negative count fails when the array is allocated.
    */
   public OctaveNoise(Random random, int octave) {
      octaves = new PerlinNoise2[octave];
      octaveCount = octave;
      for(int i = 0; i < octave; ++i) {
         octaves[i] = new PerlinNoise2(random);
      }
   }
   public final double sample3D(double A, double B, double C) {
      double timedA = 0.0D;
      double amp = 1.0D;
      for (int i = 0; i < octaveCount; i++) {
         timedA += octaves[i].noise3D(A / amp, B / amp, C / amp) * amp;
         amp *= 2.0D;
      }
      return timedA;
   }
   public final double sample3DTimed(double A, double B, double C, double D) {
      double timedA = 0.0D;
      double amp = 1.0D;
      for (int i = 0; i < octaveCount; i++) {
         // Unlike the other samplers, the factor goes in as the third noise argument rather than
         // being applied to the sum.
         timedA += octaves[i].noise2D(A * C * amp, B * D * amp, amp);
         amp /= 2.0D;
      }
      return timedA;
   }
}
