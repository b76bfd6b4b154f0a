/*
 * Interface for producing an integer count from a seed, a radius scale and a random source.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.feature.placement.noise;

import net.minecraft.util.RandomSource;

public interface NoiseBasedCount {
    int sample(int seed, int radiusScale, RandomSource randomSource);
}
