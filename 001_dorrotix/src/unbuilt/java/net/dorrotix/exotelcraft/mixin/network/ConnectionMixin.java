/*
 * Lets callers swap a connection's packet listener in place. The new listener is accepted only
 * when one is already set and both share protocol and flow; otherwise an IllegalStateException is
 * thrown.
 */
package net.dorrotix.exotelcraft.mixin.network;

import net.dorrotix.exotelcraft.ListenerReplaceable;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Connection.class)
public class ConnectionMixin implements ListenerReplaceable {
	@Shadow private volatile @Nullable PacketListener packetListener;

	@Override
	public void replaceListener(final PacketListener listener) {
		// The volatile field is read once so all checks see the same listener.
		final PacketListener oldListener = this.packetListener;
		if (oldListener == null) {
			throw new IllegalStateException("Listener not set");
		} else if (listener.protocol() == oldListener.protocol() && listener.flow() == oldListener.flow()) {
			this.packetListener = listener;
		} else {
			throw new IllegalStateException("Incompatible listener");
		}
	}
}
