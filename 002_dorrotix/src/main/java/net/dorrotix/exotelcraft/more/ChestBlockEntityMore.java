package net.dorrotix.exotelcraft.more;

/**
 * Declares a gold flag that reports false unless an implementer overrides it.
 */
public interface ChestBlockEntityMore {
    default boolean isGold() {
        return false;
    }
}
