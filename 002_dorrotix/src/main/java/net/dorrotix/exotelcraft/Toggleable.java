/*
 * Contract for objects that can be switched on or off and report their state.
 */
package net.dorrotix.exotelcraft;

public interface Toggleable {
    void setEnabled(boolean enable);

    boolean isEnabled();
}
