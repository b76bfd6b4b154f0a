/*
 * Returns a uniform float in [minValue, maxValue), since nextFloat lies in [0, 1); with 2 and 6
 * and a draw of 0.5 it gives 4.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.RandomSource;

public class RandomHelper {
    public static float randomInRange(RandomSource random, float minValue, float maxValue) {
        return minValue + random.nextFloat() * (maxValue - minValue);
    }
}
