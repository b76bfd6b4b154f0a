package net.dorrotix.exotelcraft;

// The generation stages a chunk generator may use or skip for a column.
public enum GenerationFlags {
    /**
     * Constant order sets the ordinals, so anything stored by ordinal depends on it.
     */
    AQUIFER,
    SURFACE,
    CARVERS,
    FEATURES,
    MOBS
}
