package net.dorrotix.exotelcraft;

/**
 * The mod loader the game runs on, as detected by PlatformBridge.
 */
public enum GeneratorPreset {
    /**
     * One constant per loader that PlatformBridge can report.
     */
    NEOFORGE,
    FABRIC
}
