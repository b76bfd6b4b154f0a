/*
 * Carries a chat component, a float and a flag to the client. STREAM_CODEC pairs write with the
 * private buffer constructor. handle passes the packet to the mod's listener extension, which
 * reads the values through the getters.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

// Shows an overlay (action bar) message on the client, drawn at the given scale and, when animated, in the mega style.
public class OverlayMessagePacket implements Packet<ClientGamePacketListener> {
    /**
     * Packet.codec binds the instance writer and the reading constructor into one codec for
     * registration.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OverlayMessagePacket> STREAM_CODEC = Packet.codec(OverlayMessagePacket::write, OverlayMessagePacket::new);
    private final Component message;
    private final float tint;
    private final boolean animated;

    public OverlayMessagePacket(Component message, float tint, boolean animated) {
        this.message = message;
        this.tint = tint;
        this.animated = animated;
    }

    private OverlayMessagePacket(RegistryFriendlyByteBuf buffer) {
        // Reads in exactly the order write uses: message, float, flag. Changing one side alone
        // would misread every later byte.
        this.message = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buffer);
        this.tint = buffer.readFloat();
        this.animated = buffer.readBoolean();
    }

    private void write(RegistryFriendlyByteBuf buffer) {
        ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buffer, this.message);
        buffer.writeFloat(this.tint);
        buffer.writeBoolean(this.animated);
    }

    public Component getMessage() {
        return this.message;
    }

    public float getTint() {
        return this.tint;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    @Override
    public PacketType<OverlayMessagePacket> type() {
        return GamePacketRegistry.clientboundModPacket;
    }

    /**
     * The client listener must also implement ExotelcraftPacketHandler, or the cast throws
     * ClassCastException.
     */
    @Override
    public void handle(ClientGamePacketListener handler) {
        ((ExotelcraftPacketHandler) handler).exotelcraft$handleOverlayMessage(this);
    }
}
