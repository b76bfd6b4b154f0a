/*
 * Gives a terrain surface height for column (x, z), using the supplied random source.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.RandomSource;

public interface SurfaceHeightSource {
    int sampleHeight(int x, int z, RandomSource random);
}
