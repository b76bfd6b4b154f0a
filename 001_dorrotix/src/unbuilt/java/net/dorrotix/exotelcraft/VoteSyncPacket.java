package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class VoteSyncPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, VoteSyncPacket> STREAM_CODEC = Packet.codec(VoteSyncPacket::write, VoteSyncPacket::new);
    private final VoteRecord option;
    private final VoteTally state;

    public VoteSyncPacket(VoteRecord option, VoteTally state) {
        this.option = option;
        this.state = state;
    }

    public VoteSyncPacket(FriendlyByteBuf friendlyByteBuf) {
        this.option = ((CodecByteBuf) friendlyByteBuf).read(VoteRecord.READER);
        this.state = ((CodecByteBuf) friendlyByteBuf).read(VoteTally.READER);
    }

    public void write(FriendlyByteBuf friendlyByteBuf) {
        ((CodecByteBuf) friendlyByteBuf).write(VoteRecord.WRITER, this.option);
        ((CodecByteBuf) friendlyByteBuf).write(VoteTally.WRITER, this.state);
    }

    @Override
    public PacketType<VoteSyncPacket> type() {
        return GamePacketRegistry.voteSyncPacket;
    }

    @Override
    public void handle(ClientGamePacketListener clientGamePacketListener) {
        ((ExotelcraftPacketHandler)clientGamePacketListener).handleVoteOptionInfo(this);
    }

    public VoteRecord getOption() {
        return this.option;
    }

    public VoteTally getState() {
        return this.state;
    }
}
