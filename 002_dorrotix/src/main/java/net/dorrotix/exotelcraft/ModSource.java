package net.dorrotix.exotelcraft;

// What a mod list screen shows: the Modrinth search, the installed mods, or one of the other paged listings
public enum ModSource {
    /**
     * values() and ordinals follow this order.
     */
    MODRINTH,
    INSTALLED,
    BROWSE,
    CATALOG
}
