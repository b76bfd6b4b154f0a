/*
 * Callback interface that hands a PlayerUnlocksPacket to an implementer.
 */
package net.dorrotix.exotelcraft;

public interface UnlockListener {
    void updateUnlocks(PlayerUnlocksPacket unlocks);
}
