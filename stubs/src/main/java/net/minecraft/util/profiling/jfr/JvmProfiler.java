// Stand-in for Minecraft's JvmProfiler: only the members this mod uses.
package net.minecraft.util.profiling.jfr;

import java.net.SocketAddress;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.PacketType;

public interface JvmProfiler {
    JvmProfiler INSTANCE = new JvmProfiler() {
    };

    default void onServerTick(float tickTime) {
    }

    default void onPacketReceived(ConnectionProtocol protocol, PacketType<?> packetType, SocketAddress remoteAddress, int bytes) {
    }
}
