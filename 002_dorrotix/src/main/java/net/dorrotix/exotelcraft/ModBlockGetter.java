package net.dorrotix.exotelcraft;

/**
 * A view of blocks (a level, a render region, a chunk mesh view) that knows whether it belongs to the potato
 * dimension. Callers cast the level they hold to it and ask.
 */
public interface ModBlockGetter {
    /**
     * Each implementation decides; the caller's cast fails on a view that doesn't implement this.
     */
    boolean isPotato();
}
