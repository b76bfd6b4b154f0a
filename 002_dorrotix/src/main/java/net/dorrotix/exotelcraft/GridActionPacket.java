/*
 * A serverbound packet with no payload; receiving it only passes it to the listener's grid-action
 * handler.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

// Serverbound grid action; its callers only register it and hand it to PacketHandler2.handleGridAction.
public record GridActionPacket() implements Packet<ServerGamePacketListener> {
    /**
     * Writes no bytes and always decodes to this same empty instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GridActionPacket> STREAM_CODEC = StreamCodec.unit(new GridActionPacket());

    @Override
    public PacketType<GridActionPacket> type() {
        // The packet type it is registered and sent under.
        return PacketTypes.serverboundPacketFive;
    }

    @Override
    public void handle(ServerGamePacketListener handler) {
        ((PacketHandler2) handler).handleGridAction(this);
    }
}
