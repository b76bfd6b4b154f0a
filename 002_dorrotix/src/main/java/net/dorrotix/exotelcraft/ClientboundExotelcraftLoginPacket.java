/*
 * Client-bound packet carrying one SkyEffectsState; its codec writes the state with writeTo and
 * reads it back through the SkyEffectsState buffer constructor, so the two must consume fields in
 * the same order. On the client, handle forwards the packet to the listener's
 * handleExotelcraftLogin, which requires the listener to implement PacketHandler; any other
 * listener makes the cast throw ClassCastException.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public record ClientboundExotelcraftLoginPacket(SkyEffectsState commonPlayerSpawnInfo) implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundExotelcraftLoginPacket> STREAM_CODEC = Packet.codec(ClientboundExotelcraftLoginPacket::write, ClientboundExotelcraftLoginPacket::new);

    @Override
    public void handle(ClientGamePacketListener listener) {
        PacketHandler exoListener = (PacketHandler) listener;
        exoListener.handleExotelcraftLogin(this);
    }

    @Override
    public PacketType<ClientboundExotelcraftLoginPacket> type() {
        return PacketTypes.clientboundPacketThirteen;
    }

    private void write(RegistryFriendlyByteBuf buf) {
        commonPlayerSpawnInfo.writeTo(buf);
    }

    private ClientboundExotelcraftLoginPacket(RegistryFriendlyByteBuf buf) {
        this(new SkyEffectsState(buf));
    }
}
