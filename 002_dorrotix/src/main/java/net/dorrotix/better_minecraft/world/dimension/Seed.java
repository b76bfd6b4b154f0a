/*
 * Keeps one static seed value, starting at zero, which putInSeed overwrites and giveMeSeed
 * returns.
 */
package net.dorrotix.better_minecraft.world.dimension;

public class Seed {
    private static long seed = 0;
    public static void putInSeed(long seedInput){
        seed = seedInput;
    }

    public static long giveMeSeed(){
        return seed;
    }
}
