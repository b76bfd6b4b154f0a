/*
 * Computes a cave-carving density value for a block position by mixing sixteen noise fields: cave
 * entrances, 3D and 2D spaghetti tunnels, roughness, cheese, cave layers and pillars. The
 * constructor builds every noise from one registry and one random factory, and keeps baseY for the
 * 2D tunnel elevation. computeDensity picks a base value, an upper bound and a lower bound,
 * depending on how the incoming density compares with -64 and with the offset, and returns the
 * base clamped between them. Each sample helper reads only its own noises and the coordinates, so
 * the helpers can be called in any order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class CaveDensitySampler {
   /**
    * Read only by sampleSpaghetti2d, where it is passed as an argument when sampling the elevation
    * noise.
    */
   private final int baseY;
   private final NormalNoise pillarNoise;
   private final NormalNoise spaghetti2dNoise;
   private final NormalNoise pillarThicknessNoise;
   private final NormalNoise caveCheeseNoise;
   private final NormalNoise spaghetti2dElevationNoise;
   private final NormalNoise spaghettiRoughnessNoise;
   private final NormalNoise spaghetti3dRarityNoise;
   private final NormalNoise spaghetti3dNoise2;
   private final NormalNoise caveEntranceNoise;
   private final NormalNoise spaghetti3dThicknessNoise;
   private final NormalNoise pillarRarenessNoise;
   private final NormalNoise spaghetti2dModulatorNoise;
   private final NormalNoise caveLayerNoise;
   private final NormalNoise spaghetti3dNoise1;
   private final NormalNoise spaghetti2dThicknessNoise;
   private final NormalNoise spaghettiRoughnessModulatorNoise;

    /**
     * Dividing the coordinates by the rarity stretches the noise: with rarity 2 the point (10, 4,
     * 6) is sampled at (5, 2, 3). Callers then multiply the sample by the same rarity.
     */
    private static double sampleScaled(NormalNoise noise, double x, double y, double z, double scale) {
      return noise.getValue(x / scale, y / scale, z / scale);
   }

    private double sampleCaveLayerSquared(int x, int y, int z) {
      // Multiplying y by 8 compresses the layer noise vertically. Squaring and scaling by 4 keeps
      // the result non-negative, so a sample of 0.5 gives 1.0, and only |layer| above 4 passes the
      // 64 check in computeDensity.
      double layer = this.caveLayerNoise.getValue((double)x, (double)(y * 8), (double)z);
      return Mth.square(layer) * 4.0D;
   }

    private double sampleSpaghettiRoughness(int x, int y, int z) {
      double modulator = AbstractNoiseGrid.sampleMappedNoise(this.spaghettiRoughnessModulatorNoise, x, y, z, 0.0D, 0.1D);
      return (0.4D - Math.abs(this.spaghettiRoughnessNoise.getValue((double)x, (double)y, (double)z))) * modulator;
   }

   /**
    * The result is max(min(base, upper), lower), so lower wins when it exceeds upper. For example,
    * initialDensity -100 gives base -100, upper 64 and lower -64, so the result is -64.
    */
   public double computeDensity(double initialDensity, double densityOffset, int x, int y, int z) {
      double upper;
      double lower;
      double base;
      // Below -64 no cave noise is sampled at all, and the result is initialDensity clamped to at
      // least -64.
      if (initialDensity < -64.0D) {
         base = initialDensity;
         upper = 64.0D;
         lower = -64.0D;
      } else {
         double adjusted = initialDensity - densityOffset;
         boolean flag = adjusted < 0.0D;
         double entrance = this.sampleCaveEntrance(x, y, z);
         double roughness = this.sampleSpaghettiRoughness(x, y, z);
         double spaghetti3d = this.sampleSpaghetti3d(x, y, z);
         // Whichever of the entrance and the roughened 3D spaghetti value is lower decides the
         // shared cave value used by both branches.
         double caves = Math.min(entrance, roughness + spaghetti3d);
         if (flag) {
            base = initialDensity;
            // When the adjusted density is negative, the cave value scaled by 5 only caps the
            // density from above, and the lower bound stays at -64.
            upper = 5.0D * caves;
            lower = -64.0D;
         } else {
            double layer = this.sampleCaveLayerSquared(x, y, z);
            // A layer value above 64 replaces the cheese sum with a fixed base of 64, so the
            // cheese noise is skipped.
            if (layer > 64.0D) {
               base = 64.0D;
            } else {
               double cheese = this.caveCheeseNoise.getValue((double)x, (double)y / 1.5D, (double)z);
               double clampedCheese = Mth.clamp(cheese + 0.27D, -1.0D, 1.0D);
               double falloff = Mth.clampedLerp(adjusted * 1.28D, 0.5D, 0.0D);
               base = clampedCheese + falloff + layer;
            }
            double spaghetti2d = this.sampleSpaghetti2d(x, y, z);
            upper = Math.min(caves, spaghetti2d + roughness);
            // pillars set the lower bound of the density here
            lower = this.samplePillar(x, y, z);
         }
      }
      return Math.max(Math.min(base, upper), lower);
   }

    private double sampleCaveEntrance(int x, int y, int z) {
      double entrance = this.caveEntranceNoise.getValue((double)x * 0.75D, (double)y * 0.5D, (double)z * 0.75D) + 0.37D;
      return entrance + Mth.clampedLerp((double)(y + 10) / 40.0D, 0.3D, 0.0D);
   }

    public CaveDensitySampler(HolderGetter<NormalNoise.NoiseParameters> noises, PositionalRandomFactory random, int baseY) {
      this.pillarNoise = Noises.instantiate(noises, random, Noises.PILLAR);
      this.pillarRarenessNoise = Noises.instantiate(noises, random, Noises.PILLAR_RARENESS);
      this.pillarThicknessNoise = Noises.instantiate(noises, random, Noises.PILLAR_THICKNESS);
      this.spaghetti2dNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_2D);
      this.spaghetti2dElevationNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_2D_ELEVATION);
      this.spaghetti2dModulatorNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_2D_MODULATOR);
      this.spaghetti2dThicknessNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_2D_THICKNESS);
      this.spaghetti3dNoise1 = Noises.instantiate(noises, random, Noises.SPAGHETTI_3D_1);
      this.spaghetti3dNoise2 = Noises.instantiate(noises, random, Noises.SPAGHETTI_3D_2);
      this.spaghetti3dRarityNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_3D_RARITY);
      this.spaghetti3dThicknessNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_3D_THICKNESS);
      this.spaghettiRoughnessNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_ROUGHNESS);
      this.spaghettiRoughnessModulatorNoise = Noises.instantiate(noises, random, Noises.SPAGHETTI_ROUGHNESS_MODULATOR);
      this.caveEntranceNoise = Noises.instantiate(noises, random, Noises.CAVE_ENTRANCE);
      this.caveLayerNoise = Noises.instantiate(noises, random, Noises.CAVE_LAYER);
      this.caveCheeseNoise = Noises.instantiate(noises, random, Noises.CAVE_CHEESE);
      this.baseY = baseY;
   }

    private double sampleSpaghetti3d(int x, int y, int z) {
      double rarityValue = this.spaghetti3dRarityNoise.getValue((double)(x * 2), (double)y, (double)(z * 2));
      double rarity = QuantizedSpaghettiRarity.rarityForSpaghetti3d(rarityValue);
      double thickness = AbstractNoiseGrid.sampleMappedNoise(this.spaghetti3dThicknessNoise, x, y, z, 0.065D, 0.088D);
      double first = sampleScaled(this.spaghetti3dNoise1, x, y, z, rarity);
      // Each tunnel noise is scaled back up by the rarity, and the thickness is subtracted, so
      // values near zero fall below zero. The larger of the two tunnel densities is kept.
      double firstDensity = Math.abs(rarity * first) - thickness;
      double second = sampleScaled(this.spaghetti3dNoise2, x, y, z, rarity);
      double secondDensity = Math.abs(rarity * second) - thickness;
      return clampDensity(Math.max(firstDensity, secondDensity));
   }

    private double sampleSpaghetti2d(int x, int y, int z) {
      double modulator = this.spaghetti2dModulatorNoise.getValue((double)(x * 2), (double)y, (double)(z * 2));
      double rarity = QuantizedSpaghettiRarity.rarityForSpaghetti2d(modulator);
      double thickness = AbstractNoiseGrid.sampleMappedNoise(this.spaghetti2dThicknessNoise, x * 2, y, z * 2, 0.6D, 1.3D);
      double spaghetti = sampleScaled(this.spaghetti2dNoise, x, y, z, rarity);
      double spaghettiDensity = Math.abs(rarity * spaghetti) - 0.083D * thickness;
      double elevation = AbstractNoiseGrid.sampleMappedNoise(this.spaghetti2dElevationNoise, x, 0.0D, z, this.baseY, 8.0D);
      // The distance between the elevation sample and y/8 is reduced by the thickness before it is
      // cubed.
      double elevationDensity = Math.abs(elevation - (double)y / 8.0D) - 1.0D * thickness;
      // Cubing keeps the sign but shrinks small values, so 0.5 becomes 0.125 and -0.5 becomes
      // -0.125.
      elevationDensity = elevationDensity * elevationDensity * elevationDensity;
      return clampDensity(Math.max(elevationDensity, spaghettiDensity));
   }

    /**
     * Keeps spaghetti densities in [-1, 1], so they cannot dominate the 64-sized bounds in
     * computeDensity.
     */
    private static double clampDensity(double density) {
      return Mth.clamp(density, -1.0D, 1.0D);
   }

    private double samplePillar(int x, int y, int z) {
      double rareness = AbstractNoiseGrid.sampleMappedNoise(this.pillarRarenessNoise, x, y, z, 0.0D, 2.0D);
      double thickness = AbstractNoiseGrid.sampleMappedNoise(this.pillarThicknessNoise, x, y, z, 0.0D, 1.1D);
      // The thickness is cubed here, so thin regions shrink faster. For example, 0.5 becomes
      // 0.125.
      thickness = Math.pow(thickness, 3.0D);
      double pillar = this.pillarNoise.getValue((double)x * 25.0D, (double)y * 0.3D, (double)z * 25.0D);
      pillar = thickness * (pillar * 2.0D - rareness);
      // Pillar values of 0.03 or below become negative infinity, so pillars only ever raise the
      // density and never lower it.
      return pillar > 0.03D ? pillar : Double.NEGATIVE_INFINITY;
   }

    /**
     * The outer class can reach these private static methods. Each one maps a modulator sample to
     * a fixed rarity step.
     */
    protected static final class QuantizedSpaghettiRarity {
       /**
        * Thresholds run upward from -0.75, so the steps are 0.5, 0.75, 1.0, 2.0 and 3.0. For
        * example, a value of 0.6 gives 2.0.
        */
       private static double rarityForSpaghetti2d(double value) {
         if (value < -0.75D) {
            return 0.5D;
         } else if (value < -0.5D) {
            return 0.75D;
         } else if (value < 0.5D) {
            return 1.0D;
         } else {
            return value < 0.75D ? 2.0D : 3.0D;
         }
      }

       /**
        * A value of -0.2 gives 1.0, and a value of exactly 0.5 falls through to 2.0.
        */
       private static double rarityForSpaghetti3d(double value) {
         if (value < -0.5D) {
            return 0.75D;
         } else if (value < 0.0D) {
            return 1.0D;
         } else {
            return value < 0.5D ? 1.5D : 2.0D;
         }
      }
   }

}
