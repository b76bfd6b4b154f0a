/*
 * Maps a sampled value to a new value, given its block coordinates.
 */
package net.dorrotix.exotelcraft;

@FunctionalInterface
public interface NoiseSampler2 {
    NoiseSampler2 IDENTITY = (value, x, y, z) -> {
        return value;
    };

    double sample(double value, int x, int y, int z);
}
