/*
 * Packet sent to the server that carries a vote id and a Vote. The codec writes the id as a VarInt
 * and then the vote through BufferCodecs2 using Vote.WRITER. The buffer constructor reads them
 * back in the same order using Vote.READER. handle casts the listener and gives this packet to
 * ExoPacketListener.handleVoteCast.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class VoteCastPacket implements Packet<ServerGamePacketListener> {
    /**
     * Encoding goes through write2 and decoding through the buffer constructor, so the two must
     * stay in step.
     */
    public static final StreamCodec<FriendlyByteBuf, VoteCastPacket> STREAM_CODEC = Packet.codec(VoteCastPacket::write2, VoteCastPacket::new);
    private final int voteId;
    private final Vote vote;

    public VoteCastPacket(int voteId, Vote vote) {
        this.voteId = voteId;
        this.vote = vote;
    }

    /**
     * The read order must match write2. The buffer must also implement BufferCodecs2, or the cast
     * throws ClassCastException.
     */
    public VoteCastPacket(FriendlyByteBuf buf) {
        this.voteId = buf.readVarInt();
        this.vote = ((BufferCodecs2)buf).read(Vote.READER);
    }

    public void write2(final FriendlyByteBuf buffer) {
        buffer.writeVarInt(this.voteId);
        ((BufferCodecs2)buffer).write(Vote.WRITER, this.vote);
    }

    @Override
    public PacketType<VoteCastPacket> type() {
        return GamePacketRegistry.voteCastPacket;
    }

    /**
     * The listener must also implement ExoPacketListener for this cast to succeed.
     */
    public void dispatchToListener(ServerGamePacketListener handler) {
        ((ExoPacketListener)handler).handleVoteCast(this);
    }

    public int getVoteId() {
        return voteId;
    }

    public Vote getVote() {
        return vote;
    }

    public void handle(PacketListener handler) {
        dispatchToListener((ServerGamePacketListener) handler);
    }
}
