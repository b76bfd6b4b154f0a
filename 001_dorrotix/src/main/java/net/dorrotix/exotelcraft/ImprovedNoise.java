/*
 * Perlin-style gradient noise over a seeded permutation table. The constructor fixes all shared
 * state once: three random coordinate offsets and a shuffled 512-entry permutation. noise3
 * evaluates a single point; noise2 and noiseYStepped are variants of it; fillRegion and
 * addRegionNoise add scaled samples into a caller's grid array. Each path hashes the eight corners
 * of a unit lattice cell through perm, takes gradient dot products with grad, and blends them with
 * fade-weighted lerp.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.util.Mth;

public class ImprovedNoise {
    /**
     * The upper 256 entries mirror the lower ones, so chained lookups such as
     * perm[perm[255]+255+1] (index 511) need no wrap-around.
     */
    private final int[] perm = new int[512];
    /**
     * The offsets are added to input coordinates before flooring. They are public and can be
     * changed after construction.
     */
    public double xOffset;
    public double yOffset;
    public double zOffset = 0.0;

    /**
     * An unseeded Random gives each instance a different field; pass a seeded Random to reproduce
     * one.
     */
    public ImprovedNoise() {
        this(new Random());
    }

    public ImprovedNoise(Random random) {
        this.yOffset = 0.0;
        this.xOffset = 0.0;
        // Each offset lies in [0, 256).
        this.xOffset = random.nextDouble() * 256.0;
        this.yOffset = random.nextDouble() * 256.0;
        this.zOffset = random.nextDouble() * 256.0;

        for(int i1 = 0; i1 < 256; ++i1) {
            this.perm[i1] = i1;
        }

        // Fisher–Yates shuffle: slot j1 swaps with a random slot in [j1, 255]. Later swaps only
        // touch higher slots, so slot j1 is final when it is mirrored.
        for(int j1 = 0; j1 < 256; ++j1) {
            int k1 = random.nextInt(256 - j1) + j1;
            int l1 = this.perm[j1];
            this.perm[j1] = this.perm[k1];
            this.perm[k1] = l1;
            this.perm[j1 + 256] = this.perm[j1];
        }
    }

    /**
     * z is 0 here, but zOffset is still added inside noise3.
     */
    public double noise2(double x, double y) {
        return this.noise3(x, y, 0.0);
    }

    public double noise3(double x, double y, double z) {
        double d5 = x + this.xOffset;
        double d2 = y + this.yOffset;
        double d1 = z + this.zOffset;
        int j3 = Mth.floor(d5);
        int k = Mth.floor(d2);
        int l = Mth.floor(d1);
        // Masking wraps the cell index into 0..255, so the noise repeats every 256 units on each
        // axis.
        int i1 = j3 & 255;
        int i2 = k & 255;
        int j2 = l & 255;
        // Fractions lie in [0, 1). For example, x = 1.5 with a zero offset gives cell 1, fraction
        // 0.5 and fade 0.5.
        double d3 = d5 - (double)j3;
        double d4 = d2 - (double)k;
        double d0 = d1 - (double)l;
        double d6 = fade(d3);
        double d7 = fade(d4);
        double d8 = fade(d0);
        int l2 = this.perm[i1] + i2;
        int i = this.perm[l2] + j2;
        int j = this.perm[l2 + 1] + j2;
        int k2 = this.perm[i1 + 1] + i2;
        int k1 = this.perm[k2] + j2;
        int l1 = this.perm[k2 + 1] + j2;
        // Blends along x, then y, then z. At a lattice point every fraction is 0, so the result is
        // grad(…, 0, 0, 0) = 0.
        return lerp(d8, lerp(d7, lerp(d6, grad(this.perm[i], d3, d4, d0), grad(this.perm[k1], d3 - 1.0, d4, d0)), lerp(d6, grad(this.perm[j], d3, d4 - 1.0, d0), grad(this.perm[l1], d3 - 1.0, d4 - 1.0, d0))), lerp(d7, lerp(d6, grad(this.perm[i + 1], d3, d4, d0 - 1.0), grad(this.perm[k1 + 1], d3 - 1.0, d4, d0 - 1.0)), lerp(d6, grad(this.perm[j + 1], d3, d4 - 1.0, d0 - 1.0), grad(this.perm[l1 + 1], d3 - 1.0, d4 - 1.0, d0 - 1.0))));
    }

    /**
     * Loops run x outer, z middle, y inner, so sample (k, l, i1) goes to index (k*length +
     * l)*height + i1. values needs at least width*height*length entries, and each sample is added
     * to the existing value, not assigned.
     */
    public void fillRegion(double[] values, double x, double y, double z, int width, int height, int length, double xScale, double yScale, double zScale, double noiseScale) {
        int i = 0;
        // A noiseScale of 0 makes d0 infinite.
        double d0 = 1.0 / noiseScale;
        // -1 matches no masked y cell, so the first sample always computes the corner values.
        int j = -1;
        double d1 = (double)0.0F;
        double d2 = (double)0.0F;
        double d3 = (double)0.0F;
        double d4 = (double)0.0F;

        for(int k = 0; k < width; ++k) {
            for(int l = 0; l < length; ++l) {
                for(int i1 = 0; i1 < height; ++i1) {
                    double d5 = (x + (double)k) * xScale + this.xOffset;
                    double d6 = (y + (double)i1) * yScale + this.yOffset;
                    double d7 = (z + (double)l) * zScale + this.zOffset;
                    int j1 = Mth.floor(d5);
                    int k1 = Mth.floor(d6);
                    int l1 = Mth.floor(d7);
                    int i2 = j1 & 255;
                    int j2 = k1 & 255;
                    int j1_ = l1 & 255;
                    double d8 = d5 - (double)j1;
                    double d9 = d6 - (double)k1;
                    double d10_ = d7 - (double)l1;
                    double d10 = fade(d8);
                    double d11 = fade(d9);
                    double d12_ = fade(d10_);
                    // the x-interpolated corner values are reused while the y cell stays the same
                    if (i1 == 0 || j != j2) {
                        j = j2;
                        int l2 = this.perm[i2] + j2;
                        int i4 = this.perm[l2] + j1_;
                        int k2 = this.perm[l2 + 1] + j1_;
                        int i3 = this.perm[i2 + 1] + j2;
                        int j3 = this.perm[i3] + j1_;
                        int l_ = this.perm[i3 + 1] + j1_;
                        d1 = lerp(d10, grad(this.perm[i4], d8, d9, d10_), grad(this.perm[j3], d8 - 1.0, d9, d10_));
                        d2 = lerp(d10, grad(this.perm[k2], d8, d9 - 1.0, d10_), grad(this.perm[l_], d8 - 1.0, d9 - 1.0, d10_));
                        d3 = lerp(d10, grad(this.perm[i4 + 1], d8, d9, d10_ - 1.0), grad(this.perm[j3 + 1], d8 - 1.0, d9, d10_ - 1.0));
                        d4 = lerp(d10, grad(this.perm[k2 + 1], d8, d9 - 1.0, d10_ - 1.0), grad(this.perm[l_ + 1], d8 - 1.0, d9 - 1.0, d10_ - 1.0));
                    }

                    // Only the y and z blends are redone per sample, using the current y fade.
                    double d13 = lerp(d12_, lerp(d11, d1, d2), lerp(d11, d3, d4));
                    int k_ = i++;
                    values[k_] += d13 * d0;
                }
            }
        }

    }

    /**
     * When height is 1 it uses the 2D path: y is ignored and sample (j, k) goes to index j*length
     * + k, the same layout fillRegion gives for height 1.
     */
    public void addRegionNoise(double[] areaReference, double x, double y, double z, int width, int height, int length, double xScale, double yScale, double zScale, double noiseScale) {
        if (height != 1) {
            this.fillRegion(areaReference, x, y, z, width, height, length, xScale, yScale, zScale, noiseScale);
        } else {
            int i = 0;

            for(int j = 0; j < width; ++j) {
                for(int k = 0; k < length; ++k) {
                    // Offsets are not added here because noise2Scaled adds them.
                    double d0 = (x + (double)j) * xScale;
                    double d1 = (z + (double)k) * zScale;
                    int i1_ = i++;
                    areaReference[i1_] += this.noise2Scaled(d0, d1, noiseScale);
                }
            }

        }
    }

    /**
     * The y cell is treated as 0, the y fraction as 0, and yOffset is not used. The result is
     * divided by scale, so a scale of 2 halves the amplitude.
     */
    public double noise2Scaled(double x, double z, double scale) {
        double d0 = 1.0 / scale;
        double d1 = x + this.xOffset;
        double d2 = z + this.zOffset;
        int j3 = Mth.floor(d1);
        int k3 = Mth.floor(d2);
        int l = j3 & 255;
        int i = k3 & 255;
        double d3 = d1 - (double)j3;
        double d4 = d2 - (double)k3;
        double d5 = fade(d3);
        double d6 = fade(d4);
        int j1 = this.perm[l];
        int k = this.perm[j1] + i;
        int l_ = this.perm[(l + 1)];
        int i1 = this.perm[l_] + i;
        return lerp(d6, lerp(d5, grad(this.perm[k], d3, 0.0, d4), grad(this.perm[i1], d3 - 1.0, 0.0, d4)), lerp(d5, grad(this.perm[k + 1], d3, 0.0, d4 - 1.0), grad(this.perm[i1 + 1], d3 - 1.0, 0.0, d4 - 1.0))) * d0;
    }

    public double noiseYStepped(double x, double y, double z, double yStep, double y_max) {
        double d0 = x + this.xOffset;
        double d1 = y + this.yOffset;
        double d2 = z + this.zOffset;
        int i = Mth.floor(d0);
        int j = Mth.floor(d1);
        int k = Mth.floor(d2);
        double d3 = d0 - (double)i;
        double d4 = d1 - (double)j;
        double d5 = d2 - (double)k;
        double d6;
        // When yStep is nonzero, the y fraction is clipped to y_max if y_max lies in [0, d4), then
        // floored to a multiple of yStep. For example, d4 = 0.7 and yStep = 0.25 give d6 =
        // floor(2.8)*0.25 = 0.5; with y_max = 0.3, d6 = floor(1.2)*0.25 = 0.25.
        if (yStep != (double)0.0F) {
            double d7;
            if (y_max >= (double)0.0F && y_max < d4) {
                d7 = y_max;
            } else {
                d7 = d4;
            }

            // The small epsilon lifts quotients that rounding left just below a whole number, so
            // exact multiples land on their own step.
            d6 = (double)Mth.floor(d7 / yStep + 1.0E-7F) * yStep;
        } else {
            d6 = (double)0.0F;
        }

        // The gradients see the shifted dy, but the blend weight uses the unshifted fraction d4.
        return this.lerpCorners(i, j, k, d3, d4 - d6, d5, d4);
    }

    /**
     * Uses the same corner hashing as noise3, but computes all eight gradients first. Mth.lerp3
     * then blends them trilinearly, with the y weight coming from yFraction rather than dy.
     */
    private double lerpCorners(int cellX, int cellY, int cellZ, double dx, double dy, double dz, double yFraction) {
        int i = cellX & 255;
        int j1 = cellY & 255;
        int j2 = cellZ & 255;
        int i3 = this.perm[i] + j1;
        int j = this.perm[i3] + j2;
        int k = this.perm[i3 + 1] + j2;
        int k1 = this.perm[i + 1] + j1;
        int k2 = this.perm[k1] + j2;
        int l = this.perm[k1 + 1] + j2;
        double d0 = grad(this.perm[j], dx, dy, dz);
        double d1 = grad(this.perm[k2], dx - 1.0, dy, dz);
        double d2 = grad(this.perm[k], dx, dy - 1.0, dz);
        double d3 = grad(this.perm[l], dx - 1.0, dy - 1.0, dz);
        double d4 = grad(this.perm[j + 1], dx, dy, dz - 1.0);
        double d5 = grad(this.perm[k2 + 1], dx - 1.0, dy, dz - 1.0);
        double d6 = grad(this.perm[k + 1], dx, dy - 1.0, dz - 1.0);
        double d7 = grad(this.perm[l + 1], dx - 1.0, dy - 1.0, dz - 1.0);
        double d8 = fade(dx);
        double d9 = fade(yFraction);
        double d10 = fade(dz);
        return Mth.lerp3(d8, d9, d10, d0, d1, d2, d3, d4, d5, d6, d7);
    }

    /**
     * For example, lerp(0.25, 2, 6) = 2 + 0.25*4 = 3.
     */
    private static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /**
     * The low four bits choose a signed sum of two coordinates; hash 6 gives x − z. hash & 15 is
     * always in 0..15, so the default branch is never reached.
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
                return (double)0.0F;
        }
    }

    /**
     * Computes 6t⁵ − 15t⁴ + 10t³, so fade(0) = 0, fade(0.5) = 0.5 and fade(1) = 1. Its first and
     * second derivatives are zero at both ends, which smooths cell borders.
     */
    private static double fade(double t) {
        return t * t * t * (t * (t * (double)6.0F - (double)15.0F) + (double)10.0F);
    }
}
