/*
 * Carries a reset flag and two maps from server to client: option sections per UUID and tallies
 * per slot. write() sends the flag and then both maps, and the buffer constructor reads them back
 * in that order. handle() hands the packet to the PacketHandler, which reads it through the
 * getters.
 */
package net.dorrotix.exotelcraft;

import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

/**
 * Sends a player every running vote and that player's own votes in one go. With {@code reset}
 * set, the client drops what it knew about votes before applying this.
 */
public class ClientboundBulkVoteInfoPacket implements Packet<ClientGamePacketListener> {
    /**
     * Explicit type arguments pin the codec to this packet and FriendlyByteBuf.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientboundBulkVoteInfoPacket> STREAM_CODEC = Packet.<FriendlyByteBuf, ClientboundBulkVoteInfoPacket>codec(ClientboundBulkVoteInfoPacket::write, ClientboundBulkVoteInfoPacket::new);
    private final boolean reset;
    private final Map<UUID, OptionsSection> votes;
    private final Map<VoteSlot, VoteTally> voteOptions;

    /**
     * Keeps the given maps as they are; the getters return these same objects.
     */
    public ClientboundBulkVoteInfoPacket(boolean reset, Map<UUID, OptionsSection> votes, Map<VoteSlot, VoteTally> voteOptions) {
        this.reset = reset;
        this.votes = votes;
        this.voteOptions = voteOptions;
    }

    public ClientboundBulkVoteInfoPacket(FriendlyByteBuf buffer) {
        this.reset = buffer.readBoolean();
        // Option sections travel as NBT through their codec; keys are plain UUIDs.
        this.votes = ((PacketBufExtensions) buffer).readMap(FriendlyByteBuf::readUUID, buf -> ((PacketBufExtensions) buf).readWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC));
        // Slots and tallies use their own reader and writer pair, which must mirror each other.
        this.voteOptions = ((PacketBufExtensions) buffer).readMap(VoteSlot.reader, VoteTally.READER);
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.reset);
        ((PacketBufExtensions) buffer).writeMap(this.votes, FriendlyByteBuf::writeUUID, (buf, section) -> buf.writeWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC, section));
        ((PacketBufExtensions) buffer).writeMap(this.voteOptions, VoteSlot.writer, VoteTally.WRITER);
    }

    @Override
    public PacketType<ClientboundBulkVoteInfoPacket> type() {
        return PacketTypes.clientboundPacketOne;
    }

    /**
     * Needs the client listener to be a PacketHandler; the cast throws otherwise.
     */
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((PacketHandler) listener).handleBulkVoteInfoPacket(this);
    }

    public boolean isReset() {
        return this.reset;
    }

    public Map<UUID, OptionsSection> getVotes() {
        return this.votes;
    }

    public Map<VoteSlot, VoteTally> getVoteOptions() {
        return this.voteOptions;
    }
}
