/*
 * Produces 2D simplex gradient noise from a permutation table shuffled by a Random, plus random
 * per-instance offsets. The constructor fills the offsets and table once. noise() then evaluates a
 * single point, and fillNoise() evaluates a sizeX by sizeY grid, adding scaled results into a
 * caller's buffer. Both skew the input onto a triangular lattice and find the three corners of the
 * enclosing simplex. Each corner is hashed through the table to a gradient, and the
 * falloff-weighted dot products are summed.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

public class SimplexNoise
{
    /**
     * These are set randomly in the constructor and added after scaling, so instances built from
     * different Random states sample different regions.
     */
    public double offsetX;
    public double offsetY;
    public double offsetZ;

    /**
     * These are gradient directions; dot reads only the first two components of each.
     */
    private static int[][] gradients = new int[][]{{1, 1, 0}, {-1, 1, 0}, {1, -1, 0}, {-1, -1, 0}, {1, 0, 1}, {-1, 0, 1}, {1, 0, -1}, {-1, 0, -1}, {0, 1, 1}, {0, -1, 1}, {0, 1, -1}, {0, -1, -1}};
    /**
     * Multiplying (x + y) by this skews input space so that flooring each skewed coordinate gives
     * the lattice cell.
     */
    private static final double skewFactor = Double.longBitsToDouble(0x21ac7ee663ce691bL ^ 0x1e4c7ee663ce691bL) * (Math.sqrt(Double.longBitsToDouble(0x6d0293d14268df85L ^ 0x2d0a93d14268df85L)) - Double.longBitsToDouble(0x995fb86f45b8240fL ^ 0xa6afb86f45b8240fL));
    /**
     * Maps lattice positions back to input space; the middle corner's offset gains one
     * unskewFactor and the far corner's gains two.
     */
    private static final double unskewFactor = (Double.longBitsToDouble(0x42107a980f9f28d6L ^ 0x2187a980f9f28d6L) - Math.sqrt(Double.longBitsToDouble(0xf14b1f9e73e6998fL ^ 0xb1431f9e73e6998fL))) / Double.longBitsToDouble(0x19d6f15d66e94e88L ^ 0x59cef15d66e94e88L);
    /**
     * The constructor mirrors the first half into the second, so the nested lookups below can
     * index past the first half and still see the same permutation.
     */
    private int[] permutation = new int[(int) ((long) -773121487 ^ (long) -773121999)];

    /**
     * Dot product of a gradient's x and y components with a corner offset.
     */
    private static double dot(int[] gradient, double x, double y) {
        return (double)gradient[(int)((long)460839500 ^ (long)460839500)] * x + (double)gradient[1] * y;
    }

    /**
     * The int cast truncates toward zero; subtracting one on the other side of the comparison
     * turns that into a floor for negative input.
     */
    private static int fastFloor(double value) {
        return value > Double.longBitsToDouble(0x1df849178cacc61cL ^ 0x1df849178cacc61cL) ? (int)value : (int)value - 1;
    }

    /**
     * Scales and offsets the point, then sums the three corner contributions and multiplies by a
     * fixed constant.
     */
    public double noise(double x, double y, double scaleX, double scaleY) {
        x = x * scaleX + this.offsetX;
        y = y * scaleY + this.offsetY;
        double skew = (x + y) * skewFactor;
        int cellX = fastFloor(x + skew);
        int cellY = fastFloor(y + skew);
        // Unskews the cell origin back to input space; dx0 and dy0 are the point's offset from the
        // first corner.
        double unskew = (double)(cellX + cellY) * unskewFactor;
        double originX = (double)cellX - unskew;
        double originY = (double)cellY - unskew;
        double dx0 = x - originX;
        double dy0 = y - originY;
        int stepY;
        int stepX;

        // Comparing dx0 with dy0 picks which of the cell's two triangles holds the point, and so
        // whether the middle corner is a step along x or along y.
        if (dx0 > dy0) {
            stepX = (int)((long)-1513266270 ^ (long)-1513266269);
            stepY = (int)((long)-199813637 ^ (long)-199813637);
        } else {
            stepX = 0;
            stepY = (int)((long)2141370387 ^ (long)2141370386);
        }

        // The middle and far corner offsets shift by the lattice step, plus unskewFactor for each
        // lattice unit moved.
        double dx1 = dx0 - (double)stepX + unskewFactor;
        double dy1 = dy0 - (double)stepY + unskewFactor;
        double dx2 = dx0 - Double.longBitsToDouble(0x3dbc51deda88d006L ^ 0x24c51deda88d006L) + 2.0 * unskewFactor;
        double dy2 = dy0 - Double.longBitsToDouble(0x584541b4bb69e892L ^ 0x67b541b4bb69e892L) + 2.0 * unskewFactor;
        // (mask | ~v) - ~v keeps the low 8 bits of v
        int hashX = (255 | ~cellX) - ~cellX;
        int hashY = ((int)((long)1103808751 ^ (long)1103808528) | ~cellY) - ~cellY;
        // Each corner hashes through two nested table lookups, and the modulus keeps the result
        // inside gradients.
        int gradient0 = this.permutation[hashX + this.permutation[hashY]] % (int)((long)132686427 ^ (long)132686423);
        int gradient1 = this.permutation[hashX + stepX + this.permutation[hashY + stepY]] % (int)((long)-1713224848 ^ (long)-1713224836);
        int gradient2 = this.permutation[hashX + 1 + this.permutation[hashY + (int)((long)1651194955 ^ (long)1651194954)]] % 12;
        // A corner contributes only while the squared distance stays under the constant; otherwise
        // it adds zero. Inside that range the falloff is raised to the fourth power and multiplied
        // by the gradient dot product.
        double falloff0 = Double.longBitsToDouble(0x21e6cd165e6af045L ^ 0x1e06cd165e6af045L) - dx0 * dx0 - dy0 * dy0;
        double contribution0;

        if (falloff0 < Double.longBitsToDouble(0xc9f1eaf89108b149L ^ 0xc9f1eaf89108b149L)) {
            contribution0 = Double.longBitsToDouble(0x9c31e3cf984e4ee4L ^ 0x9c31e3cf984e4ee4L);
        } else {
            falloff0 *= falloff0;
            contribution0 = falloff0 * falloff0 * dot(gradients[gradient0], dx0, dy0);
        }

        double falloff1 = Double.longBitsToDouble(0x217bf8d622a9ae90L ^ 0x1e9bf8d622a9ae90L) - dx1 * dx1 - dy1 * dy1;
        double contribution1;

        if (falloff1 < Double.longBitsToDouble(0xde8dd3203782a4ebL ^ 0xde8dd3203782a4ebL)) {
            contribution1 = Double.longBitsToDouble(0xb64ba2e16ce63e3eL ^ 0xb64ba2e16ce63e3eL);
        } else {
            falloff1 *= falloff1;
            contribution1 = falloff1 * falloff1 * dot(gradients[gradient1], dx1, dy1);
        }

        double falloff2 = Double.longBitsToDouble(0x6c66cd6567397d6fL ^ 0x5386cd6567397d6fL) - dx2 * dx2 - dy2 * dy2;
        double contribution2;

        if (falloff2 < Double.longBitsToDouble(0xf00233d40d0c4fb7L ^ 0xf00233d40d0c4fb7L)) {
            contribution2 = Double.longBitsToDouble(0xf514314b8c1dc77dL ^ 0xf514314b8c1dc77dL);
        } else {
            falloff2 *= falloff2;
            contribution2 = falloff2 * falloff2 * dot(gradients[gradient2], dx2, dy2);
        }

        // Scales the summed contributions by a fixed constant to set the output range.
        return Double.longBitsToDouble(0xe254ebc28d012de0L ^ 0xa2056bc28d012de0L) * (contribution0 + contribution1 + contribution2);
    }

    /**
     * Draws the three offsets, fills the table with the identity, then shuffles it. The same
     * Random state therefore always gives the same noise field.
     */
    public SimplexNoise(Random random) {
        this.offsetX = random.nextDouble() * Double.longBitsToDouble(0x3828e2a429286323L ^ 0x7858e2a429286323L);
        this.offsetY = random.nextDouble() * Double.longBitsToDouble(0x37560b5443bba33bL ^ 0x77260b5443bba33bL);
        this.offsetZ = random.nextDouble() * Double.longBitsToDouble(0x2712915bd011de63L ^ 0x6762915bd011de63L);

        int k;

        for (k = 0; k < (int)((long)56342800 ^ (long)56342544); ++k) {
            this.permutation[k] = k;
        }

        // shuffle the first half and mirror it into the second half
        for (k = (int)((long)-1807585446 ^ (long)-1807585446); k < (int)((long)1292493618 ^ (long)1292493362); ++k) {
            // This is a Fisher–Yates step: swapIndex is uniform from k to the end of the shuffled
            // range, so each arrangement of the first half is equally likely for a uniform Random.
            int swapIndex = random.nextInt((int)((long)1738729912 ^ (long)1738729656) - k) + k;
            int temp = this.permutation[k];
            this.permutation[k] = this.permutation[swapIndex];
            this.permutation[swapIndex] = temp;
            // Later iterations only swap indices above k, so permutation[k] is already final here
            // and can be mirrored at once.
            this.permutation[k + (int)((long)1409811957 ^ (long)1409811701)] = this.permutation[k];
        }
    }

    /**
     * Adds into buffer rather than assigning, so repeated calls with different scales and
     * amplitudes layer octaves. The buffer must start zeroed and hold at least sizeX * sizeY
     * entries.
     */
    public void fillNoise(double[] buffer, double startX, double startY, int sizeX, int sizeY, double scaleX, double scaleY, double amplitude) {
        int index = (int)((long)426171077 ^ (long)426171077);

        for (int ix = (int)((long)806284582 ^ (long)806284582); ix < sizeX; ++ix) {
            // x depends only on ix, so it is computed once per column while y varies in the inner
            // loop.
            double x = (startX + (double)ix) * scaleX + this.offsetX;

            for (int iy = (int)((long)1309860392 ^ (long)1309860392); iy < sizeY; ++iy) {
                double y = (startY + (double)iy) * scaleY + this.offsetY;
                double skew = (x + y) * skewFactor;
                int cellX = fastFloor(x + skew);
                int cellY = fastFloor(y + skew);
                double unskew = (double)(cellX + cellY) * unskewFactor;
                double originX = (double)cellX - unskew;
                double originY = (double)cellY - unskew;
                double dx0 = x - originX;
                double dy0 = y - originY;
                int stepY;
                int stepX;

                // For example, dx0 = 0.6 and dy0 = 0.2 gives the lower triangle, so the middle
                // corner is one step along x, at (1, 0).
                if (dx0 > dy0) {
                    stepX = 1;
                    stepY = (int)((long)-1270451309 ^ (long)-1270451309);
                } else {
                    stepX = (int)((long)1909981498 ^ (long)1909981498);
                    stepY = 1;
                }

                double dx1 = dx0 - (double)stepX + unskewFactor;
                double dy1 = dy0 - (double)stepY + unskewFactor;
                double dx2 = dx0 - Double.longBitsToDouble(0x2efba03c9be1455fL ^ 0x110ba03c9be1455fL) + 2.0 * unskewFactor;
                double dy2 = dy0 - Double.longBitsToDouble(0x1c36597d03e28cceL ^ 0x23c6597d03e28cceL) + 2.0 * unskewFactor;
                // (mask | ~v) - ~v keeps the low 8 bits of v
                int hashX = (255 | ~cellX) - ~cellX;
                int hashY = ((int)((long)1464727913 ^ (long)1464727958) | ~cellY) - ~cellY;
                int gradient0 = this.permutation[hashX + this.permutation[hashY]] % 12;
                int gradient1 = this.permutation[hashX + stepX + this.permutation[hashY + stepY]] % (int)((long)2043677306 ^ (long)2043677302);
                int gradient2 = this.permutation[hashX + 1 + this.permutation[hashY + (int)((long)70768596 ^ (long)70768597)]] % (int)((long)-1648517924 ^ (long)-1648517936);
                double falloff0 = Double.longBitsToDouble(0x570c2dc3170200a2L ^ 0x68ec2dc3170200a2L) - dx0 * dx0 - dy0 * dy0;
                double contribution0;

                if (falloff0 < Double.longBitsToDouble(0x80bf7a97552298bbL ^ 0x80bf7a97552298bbL)) {
                    contribution0 = Double.longBitsToDouble(0xa34f9b750c976d7dL ^ 0xa34f9b750c976d7dL);
                } else {
                    falloff0 *= falloff0;
                    contribution0 = falloff0 * falloff0 * dot(gradients[gradient0], dx0, dy0);
                }

                double falloff1 = Double.longBitsToDouble(0x8f369249a2e00fc0L ^ 0xb0d69249a2e00fc0L) - dx1 * dx1 - dy1 * dy1;
                double contribution1;

                if (falloff1 < Double.longBitsToDouble(0x542e5442ee82120aL ^ 0x542e5442ee82120aL)) {
                    contribution1 = Double.longBitsToDouble(0x5ea45ad36e3d8241L ^ 0x5ea45ad36e3d8241L);
                } else {
                    falloff1 *= falloff1;
                    contribution1 = falloff1 * falloff1 * dot(gradients[gradient1], dx1, dy1);
                }

                double falloff2 = Double.longBitsToDouble(0x569257bafe7aff0eL ^ 0x697257bafe7aff0eL) - dx2 * dx2 - dy2 * dy2;
                double contribution2;

                if (falloff2 < Double.longBitsToDouble(0x683a36455e553911L ^ 0x683a36455e553911L)) {
                    contribution2 = Double.longBitsToDouble(0xf0a8f03333763c66L ^ 0xf0a8f03333763c66L);
                } else {
                    falloff2 *= falloff2;
                    contribution2 = falloff2 * falloff2 * dot(gradients[gradient2], dx2, dy2);
                }

                // The index rises with iy fastest, so cell (ix, iy) lands at ix * sizeY + iy.
                int slot = index++;
                // Each sample is scaled by 70.0 and then by the caller's amplitude.
                buffer[slot] += 70.0 * (contribution0 + contribution1 + contribution2) * amplitude;
            }
        }
    }

    /**
     * Uses a fresh unseeded Random, so each instance gets its own offsets and permutation.
     */
    public SimplexNoise() {
        this(new Random());
    }
}
