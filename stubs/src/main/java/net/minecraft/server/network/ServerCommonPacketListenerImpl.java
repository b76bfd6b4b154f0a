// Stand-in for Minecraft's ServerCommonPacketListenerImpl: only the members this mod uses.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;

public abstract class ServerCommonPacketListenerImpl {
    protected final MinecraftServer server;
    protected final Connection connection;

    public ServerCommonPacketListenerImpl(MinecraftServer server, Connection connection, CommonListenerCookie cookie) {
        this.server = server;
        this.connection = connection;
    }

    public void send(Packet<?> packet) {
        connection.send(packet);
    }

    public void send(Packet<?> packet, PacketSendListener listener) {
        connection.send(packet, listener);
    }

    public void disconnect(Component reason) {
        connection.disconnect(reason);
    }
}
