package net.dorrotix.exotelcraft;

/** How a world effect becomes unlocked: not at all, the usual way, by its own criteria, or from the start. */
public enum UnlockMode {
    DISABLED,
    DEFAULT,
    BY_CRITERIA,
    ALL
}
