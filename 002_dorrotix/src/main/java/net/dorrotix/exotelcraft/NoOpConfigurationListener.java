/*
 * Provides a configuration listener whose task completion and packet sending do nothing. It
 * reports its connection type as OTHER and supplies no packet processor.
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

public class NoOpConfigurationListener extends AbstractConfigurationListener
{

	@Override
	public void finishCurrentTask(ConfigurationTask.Type key)
	{
	}

	@Override
	public Connection getConnection()
	{
		// Returns the connection field held by the base class.
		return connection;
	}

	public NoOpConfigurationListener(Connection connection,
		CommonListenerCookie cookie, Executor executor)
	{
		super(connection, cookie, executor);

	}

	@Override
	public PacketProcessor getPacketProcessor()
	{
		// Callers receive null instead of a processor.
		return null;
	}

	@Override
	public ConnectionType getConnectionType()
	{
		return ConnectionType.OTHER;
	}

	/**
	 * Packets are dropped, and the given listener is never notified.
	 */
	@Override
	public void send(Packet<?> packet, @Nullable ChannelFutureListener listener)
	{

	}
}
