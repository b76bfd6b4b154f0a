/*
 * Marks objects that hold a readable and writable curious flag.
 */
package net.dorrotix.exotelcraft;

public interface Curious {
    boolean isCurious();
    void setCurious(boolean curious);
}
