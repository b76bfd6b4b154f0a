/*
 * Clientbound packet carrying one vote slot and its tally. It is encoded through the buffer's
 * PacketBufExtensions read and write helpers. On the client it is handed on as a
 * VoteOptionInfoPacket.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class VoteSyncPacket implements Packet<ClientGamePacketListener> {
    /**
     * Pairs the instance write method with the buffer constructor, so encoding and decoding must
     * stay field-for-field mirrors.
     */
    public static final StreamCodec<FriendlyByteBuf, VoteSyncPacket> STREAM_CODEC = Packet.codec(VoteSyncPacket::write, VoteSyncPacket::new);
    private final VoteSlot option;
    private final VoteTally state;

    public VoteSyncPacket(VoteSlot option, VoteTally state) {
        this.option = option;
        this.state = state;
    }

    /**
     * Reads option and then state, the same order write uses. The cast needs the buffer to
     * implement PacketBufExtensions, or it throws ClassCastException.
     */
    public VoteSyncPacket(FriendlyByteBuf friendlyByteBuf) {
        this.option = ((PacketBufExtensions) friendlyByteBuf).read(VoteSlot.reader);
        this.state = ((PacketBufExtensions) friendlyByteBuf).read(VoteTally.READER);
    }

    public void write(FriendlyByteBuf friendlyByteBuf) {
        ((PacketBufExtensions) friendlyByteBuf).write(VoteSlot.writer, this.option);
        ((PacketBufExtensions) friendlyByteBuf).write(VoteTally.WRITER, this.state);
    }

    @Override
    public PacketType<VoteSyncPacket> type() {
        return GamePacketRegistry.voteSyncPacket;
    }

    /**
     * Repackages the same two values into a VoteOptionInfoPacket. The listener must also implement
     * PacketHandler for the cast to succeed.
     */
    @Override
    public void handle(ClientGamePacketListener clientGamePacketListener) {
        ((PacketHandler)clientGamePacketListener).handleVoteOptionInfo(new VoteOptionInfoPacket(option, state));
    }

    public VoteSlot getOption() {
        return this.option;
    }

    public VoteTally getState() {
        return this.state;
    }
}
