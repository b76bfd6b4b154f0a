/*
 * Callback that receives the new revisiting flag as a single boolean.
 */
package net.dorrotix.exotelcraft;

public interface RevisitListener {
    void onRevisitChanged(boolean enabled);
}
