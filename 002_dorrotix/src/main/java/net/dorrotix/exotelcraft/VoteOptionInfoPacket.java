/*
 * Clientbound packet that carries one vote option and its tally to the client, where the listener
 * passes it on to handleVoteOptionInfo. STREAM_CODEC pairs writeTo for encoding with the buffer
 * constructor for decoding, so both must agree on the field order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class VoteOptionInfoPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, VoteOptionInfoPacket> STREAM_CODEC = Packet.<FriendlyByteBuf, VoteOptionInfoPacket>codec(VoteOptionInfoPacket::writeTo, VoteOptionInfoPacket::new);
    private final VoteSlot option;
    private final VoteTally info;

    public VoteOptionInfoPacket(VoteSlot option, VoteTally info) {
        this.option = option;
        this.info = info;
    }

    /**
     * Reads the option first and the tally second, which must match writeTo or fields are decoded
     * from the wrong bytes. The buffer must implement PacketBufExtensions, or the cast throws.
     */
    public VoteOptionInfoPacket(FriendlyByteBuf buffer) {
        this.option = ((PacketBufExtensions) buffer).read(VoteSlot.reader);
        this.info = ((PacketBufExtensions) buffer).read(VoteTally.READER);
    }

    /**
     * Writes the option and then the tally, the same order the buffer constructor reads them in.
     */
    public void writeTo(FriendlyByteBuf buffer) {
        ((PacketBufExtensions) buffer).write(VoteSlot.writer, this.option);
        ((PacketBufExtensions) buffer).write(VoteTally.WRITER, this.info);
    }

    @Override
    public PacketType<VoteOptionInfoPacket> type() {
        return PacketTypes.clientboundPacketFive;
    }

    /**
     * Passes this Packet on to the PacketHandler for processing.
     */
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((PacketHandler)listener).handleVoteOptionInfo(this);
    }

    public VoteSlot getOption() {
        return this.option;
    }

    public VoteTally getInfo() {
        return this.info;
    }
}
