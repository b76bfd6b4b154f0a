// Stand-in for NeoForge's ICommonPacketListener: only the members this mod uses.
package net.neoforged.neoforge.common.extensions;

import io.netty.channel.ChannelFutureListener;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketProcessor;
import net.minecraft.network.protocol.Packet;
import net.neoforged.neoforge.network.connection.ConnectionType;

public interface ICommonPacketListener {
    /**
     * Drops the packet here; NeoForge listeners send it.
     */
    default void send(Packet<?> packet, ChannelFutureListener listener) {
    }

    default Connection getConnection() {
        return null;
    }

    default ConnectionType getConnectionType() {
        return null;
    }

    default PacketProcessor getPacketProcessor() {
        return null;
    }
}
