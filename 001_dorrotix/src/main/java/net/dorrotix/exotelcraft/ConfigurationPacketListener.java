/*
 * A configuration-phase listener that drops all traffic: finishing a task and sending a packet do
 * nothing, no packet processor is supplied, and the connection type is always OTHER. Its only live
 * behaviour is returning the connection field it inherits from its superclass.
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

public class ConfigurationPacketListener extends AbstractConfigurationListener {
    public ConfigurationPacketListener(Connection connection, CommonListenerCookie cookie, Executor mainThreadExecutor) {
        super(connection, cookie, mainThreadExecutor);
    }

    @Override
    public void finishCurrentTask(ConfigurationTask.Type type) {
        //ignored
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public PacketProcessor getPacketProcessor() {
        return null;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.OTHER;
    }

    @Override
    public void send(Packet<?> packet, @Nullable ChannelFutureListener listener) {
        //ignored
    }
}
