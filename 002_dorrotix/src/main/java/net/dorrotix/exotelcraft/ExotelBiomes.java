package net.dorrotix.exotelcraft;

// Which biome of a grid cell is asked for: land, ocean, deep ocean
public enum ExotelBiomes {
    /**
     * The land biome; SECONDARY asks for the ocean, TERTIARY for the deep ocean.
     */
    PRIMARY,
    SECONDARY,
    TERTIARY
}
