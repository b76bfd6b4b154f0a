/*
 * Tells the client that the vote identified by a UUID has finished. The id is the only payload:
 * write stores it with writeUUIDold and the buffer constructor reads it back the same way.
 * STREAM_CODEC wires those two together, and handle passes the packet to handleVoteFinish on the
 * mod client listener.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import java.util.UUID;

import net.dorrotix.exotelcraft.network.protocol.game.ModClientGamePacketListener;
import net.dorrotix.exotelcraft.network.protocol.game.ModGamePacketTypes;
import net.dorrotix.exotelcraft.network.protocol.game.ModRegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientboundVoteFinishPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<ModRegistryFriendlyByteBuf, ClientboundVoteFinishPacket> STREAM_CODEC = Packet.codec(
            ClientboundVoteFinishPacket::write, ClientboundVoteFinishPacket::new
    );

    private final UUID id;

    public ClientboundVoteFinishPacket(UUID uuid) {
        this.id = uuid;
    }

    /**
     * Reads with readUUIDold to mirror write, so decoding must keep using the same call as
     * encoding.
     */
    public ClientboundVoteFinishPacket(ModRegistryFriendlyByteBuf buffer) {
        this.id = buffer.readUUIDold();
    }

    public void write(ModRegistryFriendlyByteBuf buffer) {
        buffer.writeUUIDold(this.id);
    }

    public PacketType<ClientboundVoteFinishPacket> type() {
        return ModGamePacketTypes.CLIENTBOUND_VOTE_FINISH;
    }

    /**
     * Casts to ModClientGamePacketListener, so any other listener type throws ClassCastException.
     */
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((ModClientGamePacketListener)listener).handleVoteFinish(this);
    }

    public UUID id() {
        return this.id;
    }
}
