/*
 * Both methods default to having no gold state; implementers override them.
 */
package net.dorrotix.exotelcraft;

public interface GoldCapable {
    default boolean isGold() {
        return false;
    }

    default void setGold(boolean gold) {
    }
}
