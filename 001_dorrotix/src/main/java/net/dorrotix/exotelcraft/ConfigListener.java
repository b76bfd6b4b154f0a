/*
 * A configuration-phase listener that keeps its connection but does no work: it drops every packet
 * handed to send, ignores task completion, has no packet processor of its own and reports its
 * connection type as OTHER. Only getConnection passes a real value on, the connection stored by
 * the parent constructor.
 */
package net.dorrotix.exotelcraft;

import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.Executor;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketProcessor;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.neoforge.network.connection.ConnectionType;

import org.jetbrains.annotations.Nullable;

public class ConfigListener extends AbstractConfigurationListener {
    public ConfigListener(Connection connection, CommonListenerCookie cookie, Executor parser) {
        super(connection, cookie, parser);
    }
    /**
     * Ignores the finished task type, so nothing moves on to a next configuration task from here.
     */
    public void finishCurrentTask(ConfigurationTask.Type type) {
        // NO-OP
    }
    public Connection getConnection() {
        return connection;
    }
    public PacketProcessor getPacketProcessor() {
        // Returns null rather than a processor.
        return null;
    }
    public ConnectionType getConnectionType() {
        return ConnectionType.OTHER;
    }
    /**
     * Both the packet and the optional listener are discarded, so a listener passed here is never
     * invoked.
     */
    public void send(Packet<?> packet, @Nullable ChannelFutureListener listener) {
        // NO-OP
    }
}
