/*
 * Declares a getter and setter for a boolean exits flag.
 */
package net.dorrotix.exotelcraft;

public interface Exitable {
    boolean getExits();

    void setExits(boolean value);
}
