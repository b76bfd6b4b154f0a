/*
 * A toggle whose defaults always read off and ignore set calls.
 */
package net.dorrotix.exotelcraft;

public interface Toggleable3 {
    default boolean isToggled() {
        return false;
    }

    default void setToggled(boolean pisToggled) {
    }
}
