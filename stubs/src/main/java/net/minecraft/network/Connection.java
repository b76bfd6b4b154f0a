// Stand-in for Minecraft's Connection: only the members this mod uses.
package net.minecraft.network;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import java.net.SocketAddress;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class Connection extends SimpleChannelInboundHandler<Packet<?>> {
    public static final Marker PACKET_RECEIVED_MARKER = MarkerFactory.getMarker("PACKET_RECEIVED");
    private final PacketFlow receiving;
    private PacketListener packetListener;
    private SocketAddress address;
    private boolean connected = true;
    private boolean readOnly;
    private DisconnectionDetails disconnectionDetails;

    public Connection(PacketFlow receiving) {
        this.receiving = receiving;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void channelRead0(ChannelHandlerContext context, Packet<?> packet) {
        if (packetListener != null) ((Packet) packet).handle(packetListener);
    }

    public PacketListener getPacketListener() {
        return packetListener;
    }

    public <T extends PacketListener> void setupInboundProtocol(ProtocolInfo<T> protocol, T listener) {
        this.packetListener = listener;
    }

    public void setupOutboundProtocol(ProtocolInfo<?> protocol) {
    }

    public void send(Packet<?> packet) {
        send(packet, null);
    }

    public void send(Packet<?> packet, PacketSendListener listener) {
        // Sends nothing; onSuccess runs at once while connected, whereas Minecraft writes the
        // packet to the channel.
        if (listener != null && connected) listener.onSuccess();
    }

    public void disconnect(Component reason) {
        disconnect(new DisconnectionDetails(reason));
    }

    public void disconnect(DisconnectionDetails details) {
        this.disconnectionDetails = details;
        this.connected = false;
    }

    public void setReadOnly() {
        this.readOnly = true;
    }

    /**
     * Empty here; Minecraft's tick also ticks the packet listener.
     */
    public void tick() {
    }

    public void handleDisconnection() {
        if (!connected && packetListener != null && disconnectionDetails != null) {
            PacketListener listener = packetListener;
            packetListener = null;
            listener.onDisconnect(disconnectionDetails);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Here a null address counts as in-memory; Minecraft checks for a local channel.
     */
    public boolean isMemoryConnection() {
        return address == null;
    }

    public String getLoggableAddress(boolean logIps) {
        return address == null ? "local" : (logIps ? address.toString() : "IP hidden");
    }
}
