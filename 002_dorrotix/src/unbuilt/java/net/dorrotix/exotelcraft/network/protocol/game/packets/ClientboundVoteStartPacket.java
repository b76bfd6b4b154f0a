/*
 * Announces a new vote to the client, sending its UUID together with the ClientVote data that
 * describes it. Unlike the other vote packets, the vote data is not written field by field: it is
 * serialized through ClientVote.CODEC with NbtOps, so its layout follows that codec. Decoding
 * mirrors write, reading the UUID first and then the codec-encoded data, and handle passes the
 * result to handleVoteStart on the mod client listener.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import java.util.UUID;

import net.dorrotix.exotelcraft.network.protocol.game.ModClientGamePacketListener;
import net.dorrotix.exotelcraft.network.protocol.game.ModGamePacketTypes;
import net.dorrotix.exotelcraft.network.protocol.game.ModRegistryFriendlyByteBuf;
import net.dorrotix.exotelcraft.voting.votes.ClientVote;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientboundVoteStartPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<ModRegistryFriendlyByteBuf, ClientboundVoteStartPacket> STREAM_CODEC = Packet.codec(
            ClientboundVoteStartPacket::write, ClientboundVoteStartPacket::new
    );

    private final UUID id;
    private final ClientVote voteData;

    public ClientboundVoteStartPacket(UUID uuid, ClientVote data) {
        this.id = uuid;
        this.voteData = data;
    }

    public ClientboundVoteStartPacket(ModRegistryFriendlyByteBuf buffer) {
        this.id = buffer.readUUIDold();
        // Uses the same NbtOps and ClientVote.CODEC pair as write, so any change to the codec
        // changes the wire format for encoding and decoding at once.
        this.voteData = buffer.readWithCodec(NbtOps.INSTANCE, ClientVote.CODEC);
    }

    public void write(ModRegistryFriendlyByteBuf buffer) {
        buffer.writeUUIDold(this.id);
        buffer.writeWithCodec(NbtOps.INSTANCE, ClientVote.CODEC, this.voteData);
    }

    public PacketType<ClientboundVoteStartPacket> type() {
        return ModGamePacketTypes.CLIENTBOUND_VOTE_START;
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        ((ModClientGamePacketListener)listener).handleVoteStart(this);
    }

    public UUID id() {
        return this.id;
    }

    public ClientVote voteData() {
        return this.voteData;
    }
}
