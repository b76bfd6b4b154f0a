/*
 * Answers the climate sample for one block position.
 */
package net.dorrotix.exotelcraft;

public interface ClimateSampler {
    ClimateSample sampleClimate(int x, int y, int z);
}
