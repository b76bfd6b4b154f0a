/*
 * Marks types with a gold flag that is false unless an implementer overrides it.
 */
package net.dorrotix.exotelcraft;

public interface Goldable {
    default boolean isGold() {
        return false;
    }
}
