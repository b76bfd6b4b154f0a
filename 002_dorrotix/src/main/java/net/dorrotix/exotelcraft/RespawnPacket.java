/*
 * Clientbound packet that carries one SkyEffectsState. CODEC writes the state with writeTo and
 * reads it back through the buffer constructor. handle passes the packet to the client listener.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public record RespawnPacket(SkyEffectsState modCommonPlayerSpawnInfo) implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, RespawnPacket> CODEC = Packet.codec(
            (packet, buffer) -> (packet).writeSpawnInfo((RegistryFriendlyByteBuf) buffer),
            buffer -> new RespawnPacket((RegistryFriendlyByteBuf) buffer)
    );

    public RespawnPacket(RegistryFriendlyByteBuf data) { this(new SkyEffectsState(data)); }

    @Override
    public void handle(ClientGamePacketListener listener) {
        // Throws ClassCastException if the listener does not also implement PacketHandler.
        PacketHandler handler = (PacketHandler) listener;

        handler.handleExotelcraftRespawn(this);
    }

    private void writeSpawnInfo(RegistryFriendlyByteBuf data) {
        modCommonPlayerSpawnInfo.writeTo(data);
    }

    @Override
    public PacketType<RespawnPacket> type() {
        // Links this record to its registered packet type. The codec has to be registered under
        // this same type.
        return PacketTypes.clientboundPacketSixteen;
    }

    public SkyEffectsState getSpawnInfo() {
        return modCommonPlayerSpawnInfo;
    }
}
