package net.dorrotix.exotelcraft.util;

import net.minecraft.util.RandomSource;

public class RandomSourceExtras {
    /**
     * Returns a random float between min and max.
     */
    public static float nextFloat(RandomSource randomSource, float min, float max){
        // With max below min the result falls between max and min. The value can reach min but not
        // max.
        return min + randomSource.nextFloat()*(max-min);
    }
}
