package net.dorrotix.exotelcraft;

/**
 * Banner pattern step of StartupInitializer.initAll. No banner pattern of the mod is declared in
 * the code, so the bootstrap registers nothing.
 */
public class ModBannerPatterns {
    /**
     * Empty. initAll still calls it as one of its steps.
     */
    public static void bootstrap() {
    }
}
