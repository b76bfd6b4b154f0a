/*
 * Mixes the standard cave noises into one density value per block position. The constructor builds
 * each noise once from the registry and the positional factory. sampleDensity then combines an
 * input density with entrance, roughness, 3D and 2D spaghetti, cheese, layer and pillar terms, and
 * limits the result between an upper and a lower bound. ScaleSelector turns modulator noise values
 * into step scales that stretch the spaghetti noise coordinates.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.synth.Noise;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class CaveNoiseSampler {
    /**
     * Read only in spaghetti2dDensity, where it is passed as an argument to the elevation
     * sampling.
     */
    private final int seed;
    private final Noise pillarNoise;
    private final Noise pillarRareness;
    private final Noise pillarThickness;
    private final Noise spaghetti2dNoise;
    private final Noise spaghetti2dElevation;
    private final Noise spaghetti2dModulator;
    private final Noise spaghetti2dThickness;
    private final Noise spaghetti3dNoise1;
    private final Noise spaghetti3dNoise2;
    private final Noise spaghetti3dRarity;
    private final Noise spaghetti3dThickness;
    private final Noise spaghettiRoughness;
    private final Noise spaghettiRoughnessModulator;
    private final Noise caveEntrance;
    private final Noise caveLayer;
    private final Noise caveCheese;

    public CaveNoiseSampler(HolderGetter<NormalNoise> noiseRegistry, PositionalRandomFactory positionalFactory, int seed) {
        this.pillarNoise = Noises.instantiate(noiseRegistry, positionalFactory, Noises.PILLAR);
        this.pillarRareness = Noises.instantiate(noiseRegistry, positionalFactory, Noises.PILLAR_RARENESS);
        this.pillarThickness = Noises.instantiate(noiseRegistry, positionalFactory, Noises.PILLAR_THICKNESS);
        this.spaghetti2dNoise = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_2D);
        this.spaghetti2dElevation = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_2D_ELEVATION);
        this.spaghetti2dModulator = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_2D_MODULATOR);
        this.spaghetti2dThickness = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_2D_THICKNESS);
        this.spaghetti3dNoise1 = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_3D_1);
        this.spaghetti3dNoise2 = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_3D_2);
        this.spaghetti3dRarity = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_3D_RARITY);
        this.spaghetti3dThickness = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_3D_THICKNESS);
        this.spaghettiRoughness = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_ROUGHNESS);
        this.spaghettiRoughnessModulator = Noises.instantiate(noiseRegistry, positionalFactory, Noises.SPAGHETTI_ROUGHNESS_MODULATOR);
        this.caveEntrance = Noises.instantiate(noiseRegistry, positionalFactory, Noises.CAVE_ENTRANCE);
        this.caveLayer = Noises.instantiate(noiseRegistry, positionalFactory, Noises.CAVE_LAYER);
        this.caveCheese = Noises.instantiate(noiseRegistry, positionalFactory, Noises.CAVE_CHEESE);
        this.seed = seed;
    }

    /**
     * The final step takes min with upperBound and then max with lowerBound, so lowerBound wins
     * when the two bounds cross.
     */
    public double sampleDensity(double density, double minY, int x, int y, int z) {
        double result;
        double upperBound;
        double lowerBound;
        // Below -64, no noise is sampled. min(density, 64) keeps density, and max with -64 then
        // returns -64; for example, density -100 yields -64.
        if (density < -64.0) {
            result = density;
            upperBound = 64.0D;
            lowerBound = -64.0D;
        } else {
            // d is the density measured from minY, and a negative d selects the underground
            // branch.
            double d = density - minY;
            boolean isUnderGround = d < 0.0D;
            double entranceDensity = entranceDensity(x, y, z);
            double roughnessDensity = roughnessDensity(x, y, z);
            // combined is the smaller of the entrance term and the 3D spaghetti plus roughness,
            // and it caps the result in both branches.
            double combined = Math.min(entranceDensity, spaghetti3dDensity(x, y, z) + roughnessDensity);
            if (isUnderGround) {
                result = density;
                // Underground, the density is capped at five times combined and floored at -64;
                // for example, combined 0.1 caps the density at 0.5.
                upperBound = combined * 5.0D;
                lowerBound = -64.0D;
            } else {
                double layerDensity = caveLayerDensity(x, y, z);
                // A layer value above 64 replaces the whole sum with 64 before the bounds are
                // applied.
                if (layerDensity > 64.0D) {
                    result = 64.0D;
                } else {
                    // Cheese noise is sampled with y divided by 1.5, shifted up by 0.27 and
                    // clamped to [-1, 1], and a clamped lerp term driven by d * 1.28 and the layer
                    // value are added to it.
                    result = Mth.clamp(caveCheese.get(x, y / 1.5, z) + 0.27D, -1.0D, 1.0D) + Mth.clampedLerp(d * 1.28D, 0.5D, 0.0D) + layerDensity;
                }
                // Above ground, the cap also takes in the 2D spaghetti plus roughness, and pillars
                // set the floor. Where no pillar forms, the floor is negative infinity and has no
                // effect.
                upperBound = Math.min(combined, spaghetti2dDensity(x, y, z) + roughnessDensity);
                lowerBound = pillarDensity(x, y, z);
            }
        }
        return Math.max(Math.min(result, upperBound), lowerBound);
    }

    private double entranceDensity(int x, int y, int z) {
        // Entrance noise is sampled at 0.75 of x and z and half of y, raised by 0.37, plus a
        // clamped lerp term driven by (y + 10) / 40.
        return caveEntrance.get((double)x * 0.75D, (double)y * 0.5D, (double)z * 0.75D) + 0.37D + Mth.clampedLerp((y + 10) / 40D, 0.3D, 0.0D);
    }

    private double pillarDensity(int x, int y, int z) {
        // The rareness value, sampled with bounds 0 and 2, is subtracted from twice the pillar
        // noise. The cubed thickness value, sampled with bounds 0 and 1.1, scales that difference.
        // Results of 0.03 or less become negative infinity, so they never raise the floor.
        double d2 = AbstractNoiseGrid.sampleMappedNoise(pillarRareness, x, y, z, 0.0D, 2.0D);
        d2 = Math.pow(AbstractNoiseGrid.sampleMappedNoise(pillarThickness, x, y, z, 0.0D, 1.1D), 3.0D) * (pillarNoise.get((double)x * 25.0D, (double)y * 0.3D, (double)z * 25.0D) * 2.0D - d2);
        return d2 > 0.03D ? d2 : Double.NEGATIVE_INFINITY;
    }

    private double caveLayerDensity(int x, int y, int z) {
        // y << 3 samples the layer noise at eight times the height. Squaring keeps the term
        // non-negative before it is multiplied by 4.
        return Mth.square(caveLayer.get(x, y << 3, z)) * 4.0D;
    }

    private double spaghetti3dDensity(int x, int y, int z) {
        // The rarity lookup doubles x and z. The chosen scale d divides the coordinates of each
        // tube noise and then multiplies the value it returns.
        double d = ScaleSelector.rarenessScale(spaghetti3dRarity.get(x << 1, y, z << 1));
        double d1 = AbstractNoiseGrid.sampleMappedNoise(spaghetti3dThickness, x, y, z, 0.065D, 0.088D);
        // The result is the larger of the two tubes, each computed as |d * noise| minus the
        // thickness and clamped to [-1, 1].
        d = Math.max(clampDensity(Math.abs(d * sampleScaled(spaghetti3dNoise1, x, y, z, d)) - d1), clampDensity(Math.abs(d * sampleScaled(spaghetti3dNoise2, x, y, z, d)) - d1));
        return d;
    }

    private double spaghetti2dDensity(int x, int y, int z) {
        double d = ScaleSelector.thicknessScale(spaghetti2dModulator.get(x << 1, y, z << 1));
        double d1 = AbstractNoiseGrid.sampleMappedNoise(spaghetti2dThickness, x << 1, y, z << 1, 0.6D, 1.3D);
        double d2 = Math.abs(d * sampleScaled(spaghetti2dNoise, x, y, z, d)) - d1 * 0.083D;
        // d is reused as the distance between the elevation and y / 8, less the thickness. d1 is
        // then overwritten with its cube, which keeps the sign; for example, 0.5 becomes 0.125.
        d = Math.abs(AbstractNoiseGrid.sampleMappedNoise(spaghetti2dElevation, x, 0.0D, z, seed, 8.0D) - y / 8.0D) - d1;
        d1 = d * d * d;
        return d = clampDensity(Math.max(d1, d2));
    }

    private double roughnessDensity(int x, int y, int z) {
        double modulator = AbstractNoiseGrid.sampleMappedNoise(spaghettiRoughnessModulator, x, y, z, 0.0D, 0.1D);
        // Roughness is 0.4 where the noise is zero and turns negative where |noise| exceeds 0.4,
        // and the modulator scales it.
        return (0.4D - Math.abs(spaghettiRoughness.get(x, y, z))) * modulator;
    }

    private static double clampDensity(double d) {
        return Mth.clamp(d, -1.0D, 1.0D);
    }

    /**
     * Dividing by the scale stretches the noise, so scale 2 samples at half the coordinates. The
     * scales that ScaleSelector returns are never zero.
     */
    private static double sampleScaled(Noise noise, double x, double y, double z, double scale) {
        return noise.get(x / scale, y / scale, z / scale);
    }

    /**
     * Step tables in which each boundary is an exclusive upper limit; for example,
     * thicknessScale(-0.6) gives 0.75 and rarenessScale(0.5) gives 2.0.
     */
    protected static final class ScaleSelector {
        static double thicknessScale(double value) {
            if (value < -0.75D) {
                return 0.5D;
            }
            if (value < (double) -0.5F) {
                return 0.75D;
            }
            if (value < 0.5D) {
                return 1.0D;
            }
            if (value < 0.75D) {
                return 2.0D;
            }
            return 3.0D;
        }

        static double rarenessScale(double value) {
            if (value < (double) -0.5F) {
                return 0.75D;
            }
            if (value < 0.0D) {
                return 1.0D;
            }
            return value < 0.5D ? 1.5D : 2.0D;
        }
    }
}
