/*
 * Improved Perlin gradient noise driven by a shuffled table of 0 to 255. Construction draws a
 * random offset per axis and shuffles the table. noise3 samples one point, and noise2 is noise3
 * with the third coordinate fixed at 0. accumulateNoise adds a scaled grid of samples into a
 * caller's array.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

public class PerlinNoise2 extends NoiseGenerator {

    /**
     * The first half holds the shuffle and the second half is a copy of it. An index sum a can
     * reach 510, so a + 1 reaches 511 and still needs no wrap.
     */
    private final int[] permutation = new int[512];
    public double offsetX, offsetY, offsetZ;

    public PerlinNoise2() {
        this(new Random());
    }

    public PerlinNoise2(Random random) {
        offsetX = random.nextDouble() * 256.0D;
        offsetY = random.nextDouble() * 256.0D;
        offsetZ = random.nextDouble() * 256.0D;

        for (int i = 0; i < 256; i++) {
            permutation[i] = i;
        }

        // Fisher-Yates shuffle that picks j from i to 255. Slot i is mirrored into i + 256 at
        // once, because later swaps only touch indices above i.
        for (int i = 0; i < 256; i++) {
            int j = random.nextInt(256 - i) + i;
            int swap = permutation[i];
            permutation[i] = permutation[j];
            permutation[j] = swap;
            permutation[i + 256] = permutation[i];
        }
    }

    public double noise3(double x, double y, double z) {
        x += offsetX;
        y += offsetY;
        z += offsetZ;

        int X = (int) x;
        int Y = (int) y;
        int Z = (int) z;

        // The cast truncates toward zero, so negative inputs are lowered to the floor. For
        // example, x = -0.5 gives X = 0, then -1, and sx = 0.5.
        if (x < X) X--;
        if (y < Y) Y--;
        if (z < Z) Z--;

        // Only the low 8 bits index the table, so the noise repeats every 256 units on each axis.
        int aX = X & 255;
        int aY = Y & 255;
        int aZ = Z & 255;

        final double sx = x - X;
        final double sy = y - Y;
        final double sz = z - Z;

        double u = fade(sx);
        double v = fade(sy);
        double w = fade(sz);

        int a = permutation[aX] + aY;
        int aa = permutation[a] + aZ;
        int B = permutation[a + 1] + aZ;
        int b = permutation[aX + 1] + aY;
        int ba = permutation[b] + aZ;
        int bb = permutation[b + 1] + aZ;

        return lerp(w, lerp(v, lerp(u, grad(permutation[aa], sx, sy, sz),
                        grad(permutation[ba], sx - 1, sy, sz)),
                lerp(u, grad(permutation[B], sx, sy - 1, sz),
                        grad(permutation[bb], sx - 1, sy - 1, sz))),
                lerp(v, lerp(u, grad(permutation[aa + 1], sx, sy, sz - 1),
                                grad(permutation[ba + 1], sx - 1, sy, sz - 1)),
                        lerp(u, grad(permutation[B + 1], sx, sy - 1, sz - 1),
                                grad(permutation[bb + 1], sx - 1, sy - 1, sz - 1))));
    }

    /**
     * Computes 6t^5 - 15t^4 + 10t^3, which maps 0 to 0 and 1 to 1 with flat slopes at both ends.
     * For example, t = 0.5 gives 0.125 * 4 = 0.5.
     */
    private double fade(double t) {
        return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
    }

    public double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    /**
     * The low 4 bits of hash choose the two summed coordinates and their signs. u is x below 8,
     * else y; v is y below 4, x for 12 and 14, else z. Bits 0 and 1 negate u and v.
     */
    public double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }

    @Override
    public double noise2(double x, double z) {
        return noise3(x, z, 0.0);
    }

    /**
     * Writes in x-major, then z, then y order and adds to output instead of overwriting it, so
     * repeated calls accumulate. output needs at least xCount*yCount*zCount entries. Each sample
     * is scaled by 1/c, so c = 0 gives infinite or NaN values. Coordinates are (origin + step) *
     * scale + offset.
     */
    public void accumulateNoise(double[] output, double xo, double yo, double zo, int xCount, int yCount, int zCount, double xScale, double yScale, double zScale, double c) {
        int k = 0;
        double invXZScale = 1.0D / c;
        int prevY = -1;
        double v00 = 0.0D, v01 = 0.0D, v10 = 0.0D, v11 = 0.0D;

        for (int xx = 0; xx < xCount; xx++) {
            double xo2 = (xo + (double) xx) * xScale + offsetX;
            int xu = (int) xo2;
            if (xo2 < xu) xu--;
            int adX = xu & 255;
            xo2 -= xu;
            double u = fade(xo2);

            for (int zz = 0; zz < zCount; zz++) {
                double zo2 = (zo + (double) zz) * zScale + offsetZ;
                int zu = (int) zo2;
                if (zo2 < zu) zu--;
                int adZ = zu & 255;
                zo2 -= zu;
                double w = fade(zo2);

                for (int yy = 0; yy < yCount; yy++) {
                    double yo2 = (yo + (double) yy) * yScale + offsetY;
                    int yu = (int) yo2;
                    if (yo2 < yu) yu--;
                    int adY = yu & 255;
                    yo2 -= yu;
                    double v = fade(yo2);

                    // The four x-interpolated corner values are rebuilt only at the first y step
                    // of a column or when the y cell changes. Otherwise the previous values are
                    // reused, so with yScale 0.25 about four consecutive steps share them.
                    if (yy == 0 || adY != prevY) {
                        prevY = adY;
                        int a = permutation[adX] + adY;
                        int aa = permutation[a] + adZ;
                        int b = permutation[a + 1] + adZ;
                        int aa2 = permutation[adX + 1] + adY;
                        int ba = permutation[aa2] + adZ;
                        int bb = permutation[aa2 + 1] + adZ;
                        v00 = lerp(u, grad(permutation[aa], xo2, yo2, zo2),
                                grad(permutation[ba], xo2 - 1.0D, yo2, zo2));
                        v01 = lerp(u, grad(permutation[b], xo2, yo2 - 1.0D, zo2),
                                grad(permutation[bb], xo2 - 1.0D, yo2 - 1.0D, zo2));
                        v10 = lerp(u, grad(permutation[aa + 1], xo2, yo2, zo2 - 1.0D),
                                grad(permutation[ba + 1], xo2 - 1.0D, yo2, zo2 - 1.0D));
                        v11 = lerp(u, grad(permutation[b + 1], xo2, yo2 - 1.0D, zo2 - 1.0D),
                                grad(permutation[bb + 1], xo2 - 1.0D, yo2 - 1.0D, zo2 - 1.0D));
                    }

                    double value = lerp(w, lerp(v, v00, v01), lerp(v, v10, v11));
                    output[k++] += value * invXZScale;
                }
            }
        }
    }
}
