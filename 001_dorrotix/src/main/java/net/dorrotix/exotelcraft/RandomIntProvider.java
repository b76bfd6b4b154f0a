/*
 * Produces an int from two int arguments and a RandomSource.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.RandomSource;

public interface RandomIntProvider {
    int nextValue(int q,int b,RandomSource random);
}
