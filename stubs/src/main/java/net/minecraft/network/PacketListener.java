// Stand-in for Minecraft's PacketListener: only the members this mod uses.
package net.minecraft.network;

import net.minecraft.network.protocol.PacketFlow;

public interface PacketListener {
    PacketFlow flow();

    ConnectionProtocol protocol();

    default void onDisconnect(DisconnectionDetails details) {
    }

    default boolean isAcceptingMessages() {
        return true;
    }
}
