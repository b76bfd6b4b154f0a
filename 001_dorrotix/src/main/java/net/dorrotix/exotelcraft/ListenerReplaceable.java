/*
 * Lets an object have its packet listener swapped for a new one.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.PacketListener;

public interface ListenerReplaceable {
    void replaceListener(PacketListener newListener);
}
