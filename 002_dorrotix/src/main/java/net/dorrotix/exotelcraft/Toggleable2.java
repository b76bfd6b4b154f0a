/*
 * Contract for objects holding an on/off state that callers can read and set.
 */
package net.dorrotix.exotelcraft;

public interface Toggleable2 {
    boolean isToggled();
    void setToggled(boolean toggled);
}
