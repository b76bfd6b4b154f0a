/*
 * Fills a 256-entry array in x-major, y-minor order, so each lookup is one array index.
 */
package net.dorrotix.exotelcraft;

import java.util.function.BiFunction;

public class GridSampler { // Caches a 16x16 grid of function values
    private final double[] values;
    public double getValue(int x, int y) {
        // Only the low four bits of each coordinate count, so x=17, y=3 wraps to index 3+1*16=19.
        return values[(y & 15) + (x & 15) * 16];
    }
    public GridSampler(int xOffset, int yOffset, BiFunction<Integer, Integer, Double> function) {
        this.values = new double[(int)((long) 35538966 ^ 35539222)];
        int xPos = xOffset << 4; int yPos = yOffset << 4;
        int offset = 0;
        for (int x = xPos; x < xPos + 16; ++x) {
            for (int y = yPos; y < yPos + 16; ++y) {
                values[offset++] = function.apply(x, y).doubleValue();
            }
        }
    }
}
