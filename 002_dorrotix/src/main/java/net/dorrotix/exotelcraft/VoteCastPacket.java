/*
 * A serverbound packet carrying a vote index and a VoteSlot. writeData and the buffer constructor
 * must keep the same field order: the var-int index first, then the slot through the buffer
 * extension's writer and reader. handle casts the listener to PacketHandler2 and passes the packet
 * to it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class VoteCastPacket implements Packet<ServerGamePacketListener> {
    /**
     * Packet.codec pairs writeData for encoding with the buffer constructor for decoding.
     */
    public static final StreamCodec<FriendlyByteBuf, VoteCastPacket> CODEC = Packet.codec(VoteCastPacket::writeData, VoteCastPacket::new);
    private final VoteSlot vote;
    private final int voteIndex;

    public VoteCastPacket(int voteIndex, VoteSlot vote) {
        this.voteIndex = voteIndex;
        this.vote = vote;
    }

    public VoteSlot getVote() {
        return this.vote;
    }

    public void writeData(FriendlyByteBuf buf) {
        // The index is written first and the buffer constructor reads it first. Reordering either
        // side would misread every later field.
        buf.writeVarInt(this.voteIndex);
        ((PacketBufExtensions) buf).write(VoteSlot.writer, this.vote);
    }

    @Override
    public PacketType<VoteCastPacket> type() {
        return PacketTypes.serverboundPacketTwo;
    }

    public int getVoteIndex() {
        return this.voteIndex;
    }

    public VoteCastPacket(FriendlyByteBuf buf) {
        // Must read fields in exactly the order writeData writes them.
        this.voteIndex = buf.readVarInt();
        this.vote = ((PacketBufExtensions) buf).read(VoteSlot.reader);
    }

    @Override
    public void handle(ServerGamePacketListener handler) {
        ((PacketHandler2)handler).handleVoteCast(this);
    }
}
