package net.dorrotix.exotelcraft;

/**
 * Campfire registration step of StartupInitializer.initAll. The campfire blocks are ModBlocks
 * fields (registered when ModBlocks loads), so this step has nothing of its own to register.
 */
public class ModCampfires {
    /**
     * Empty. initAll still calls it as one of its steps.
     */
    public static void register() {
    }
}
