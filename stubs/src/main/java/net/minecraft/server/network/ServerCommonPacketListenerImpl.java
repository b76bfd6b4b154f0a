// Stand-in for Minecraft's ServerCommonPacketListenerImpl: only the members this mod uses.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;

public abstract class ServerCommonPacketListenerImpl {
    protected final MinecraftServer server;
    protected final Connection connection;
    private final CommonListenerCookie cookie;

    public ServerCommonPacketListenerImpl(MinecraftServer server, Connection connection, CommonListenerCookie cookie) {
        this.server = server;
        this.connection = connection;
        this.cookie = cookie;
    }

    protected CommonListenerCookie createCookie(ClientInformation clientInformation) {
        return new CommonListenerCookie(cookie.gameProfile(), cookie.latency(), clientInformation, cookie.transferred());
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
