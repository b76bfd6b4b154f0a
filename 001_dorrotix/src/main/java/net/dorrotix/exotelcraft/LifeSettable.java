/*
 * Declares one setter, setLife, taking an int; what it changes is left to implementers.
 */
package net.dorrotix.exotelcraft;

public interface LifeSettable {
    void setLife(int x);
}
