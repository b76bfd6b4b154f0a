/*
 * Defines a single-method callback that receives a network packet listener.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.PacketListener;

public interface PacketListenerConsumer {
    void acceptListener(PacketListener listener);
}
