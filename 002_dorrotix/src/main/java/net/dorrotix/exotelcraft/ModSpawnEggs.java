package net.dorrotix.exotelcraft;

/**
 * Spawn egg registration step of StartupInitializer.initAll. The spawn egg items themselves are
 * ModItems fields (registered when ModItems loads), so this step has nothing of its own to register.
 */
public class ModSpawnEggs {
    /**
     * Empty. initAll still calls it as one of its steps.
     */
    public static void register() {
    }
}
