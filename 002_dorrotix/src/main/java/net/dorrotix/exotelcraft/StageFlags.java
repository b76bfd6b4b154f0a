package net.dorrotix.exotelcraft;

// The generation stages a chunk provider may skip for a column.
public enum StageFlags {
    SURFACE,
    DECORATION,
    MOBS,
    CARVERS
}
