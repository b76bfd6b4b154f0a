/*
 * Lets other code swap the packet listener of a live Connection through PacketListenerConsumer,
 * writing straight into the connection's shadowed listener field.
 */
package net.dorrotix.exotelcraft.mixin.network;

import net.dorrotix.exotelcraft.PacketListenerConsumer;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Extends {@link Connection} for {@link PacketListenerConsumer}.
 */
@Mixin(Connection.class)
public class ConnectionMixin implements PacketListenerConsumer {

    @Shadow
    private volatile @Nullable PacketListener packetListener;

    @Override
    public void acceptListener(PacketListener packetListener) {
        final PacketListener listener = this.packetListener;
        if (listener == null) {
            throw new IllegalStateException("Listener not set");
        }
        // A replacement must match the current listener's protocol and direction; reading the
        // volatile field once into a local keeps the null check and both comparisons on the same
        // value.
        if (packetListener.protocol() != listener.protocol() || packetListener.flow() != listener.flow()) {
            throw new IllegalStateException("Incompatible listener");
        }
        this.packetListener = packetListener;
    }
}
