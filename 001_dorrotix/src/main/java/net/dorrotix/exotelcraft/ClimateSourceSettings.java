package net.dorrotix.exotelcraft;

// A biome source that can hand its climate (temperature and rain) for a block column to the terrain
// generator.
public interface ClimateSourceSettings {
    ClimateSample getClimateSample(int x, int z);

    /**
     * Both flags default to false, and a source has to override them to opt in.
     */
    default boolean isNoiseBased() {
        return false;
    }

    default boolean canUseClimate() {
        return false;
    }
}
