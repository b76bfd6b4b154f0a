/*
 * Adapts AbstractConfigurationListener by handing the connection, client data and executor to the
 * superclass and otherwise doing almost nothing. Finishing a configuration task and sending a
 * packet have no effect, the connection type is fixed, and no packet processor is supplied.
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

public class ConfigurationListener extends AbstractConfigurationListener {
   public ConfigurationListener(Connection connection, CommonListenerCookie clientData, Executor executor) {
      super(connection, clientData, executor);
   }

   public void finishCurrentTask(ConfigurationTask.Type key) {
   }

   public Connection getConnection() {
      return connection;
   }

   public void send(Packet<?> packet, @Nullable ChannelFutureListener listener) {
   }

   public ConnectionType getConnectionType() {
      // The same OTHER type is returned whatever connection was passed to the constructor.
      return ConnectionType.OTHER;
   }

   public PacketProcessor getPacketProcessor() {
      return null;
   }
}
