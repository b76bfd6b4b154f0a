/*
 * Carries a player's vote choice to the server: an int transaction id and the OptionId of the
 * chosen option. write emits the id as a VarInt followed by the option through OptionId.WRITER,
 * and the buffer constructor reads them back in that order. handle passes the packet to
 * handleVoteCast on the mod server listener. Like ClientboundVoteCastResultPacket, it leads with
 * an int transaction id.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import net.dorrotix.exotelcraft.network.protocol.game.ModGamePacketTypes;
import net.dorrotix.exotelcraft.network.protocol.game.ModRegistryFriendlyByteBuf;
import net.dorrotix.exotelcraft.network.protocol.game.ModServerGamePacketListener;
import net.dorrotix.exotelcraft.voting.votes.OptionId;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class ServerboundVoteCastPacket implements Packet<ServerGamePacketListener> {
    public static final StreamCodec<ModRegistryFriendlyByteBuf, ServerboundVoteCastPacket> STREAM_CODEC = Packet.codec(
            ServerboundVoteCastPacket::write, ServerboundVoteCastPacket::new
    );
    private final int transactionId;
    private final OptionId optionId;

    public ServerboundVoteCastPacket(int i, OptionId option) {
        this.transactionId = i;
        this.optionId = option;
    }

    /**
     * The field order here must match write: the transaction id first, then the option id.
     */
    public ServerboundVoteCastPacket(ModRegistryFriendlyByteBuf buffer) {
        this.transactionId = buffer.readVarInt();
        this.optionId = buffer.read(OptionId.READER);
    }

    public void write(ModRegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.transactionId);
        buffer.write(OptionId.WRITER, this.optionId);
    }

    public PacketType<ServerboundVoteCastPacket> type() {
        return ModGamePacketTypes.SERVERBOUND_VOTE_CAST;
    }

    /**
     * Casts to ModServerGamePacketListener, so any other listener type throws ClassCastException.
     */
    @Override
    public void handle(ServerGamePacketListener listener) {
        ((ModServerGamePacketListener)listener).handleVoteCast(this);
    }

    public int transactionId() {
        return this.transactionId;
    }

    public OptionId optionId() {
        return this.optionId;
    }
}
