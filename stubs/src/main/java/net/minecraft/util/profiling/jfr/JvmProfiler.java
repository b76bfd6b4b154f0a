// Stand-in for Minecraft's JvmProfiler: only the members this mod uses.
package net.minecraft.util.profiling.jfr;

import java.net.SocketAddress;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.protocol.PacketType;

public class JvmProfiler {
    public static final JvmProfiler INSTANCE = new JvmProfiler();

    public void onServerTick(float tickTime) {
    }

    public void onPacketReceived(ConnectionProtocol protocol, PacketType<?> packetType, SocketAddress remoteAddress, int bytes) {
    }
}
