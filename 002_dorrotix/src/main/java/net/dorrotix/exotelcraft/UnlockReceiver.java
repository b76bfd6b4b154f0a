/*
 * Callback that accepts a PlayerUnlocksPacket through a single method.
 */
package net.dorrotix.exotelcraft;

public interface UnlockReceiver {
   void updateUnlocks(PlayerUnlocksPacket pck);
}
