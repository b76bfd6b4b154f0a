package net.dorrotix.exotelcraft;

// A biome source that can hand its climate (temperature and rain) for a block column to the chunk
// provider.
public interface ClimateBiomeProvider {
    /**
     * The climate for one block column; height plays no part.
     */
    ClimateSample2 sampleClimate(int x, int z);

    default boolean isFixedBiome() {
        return false;
    }

    default boolean hasClimate() {
        return false;
    }
}
