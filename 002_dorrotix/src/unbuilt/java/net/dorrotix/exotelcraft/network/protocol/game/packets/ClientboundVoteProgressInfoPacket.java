/*
 * Sends the client the current votes for one option of a vote: an OptionId naming the option and
 * an OptionVotes value holding its voters. Both travel through the buffer's generic read and
 * write, using each type's READER and WRITER. handle routes the decoded packet to
 * handleVoteOptionInfo on the mod client listener, a handler whose name differs from the packet's.
 */
package net.dorrotix.exotelcraft.network.protocol.game.packets;

import net.dorrotix.exotelcraft.network.protocol.game.ModClientGamePacketListener;
import net.dorrotix.exotelcraft.network.protocol.game.ModGamePacketTypes;
import net.dorrotix.exotelcraft.network.protocol.game.ModRegistryFriendlyByteBuf;
import net.dorrotix.exotelcraft.voting.votes.OptionId;
import net.dorrotix.exotelcraft.voting.votes.OptionVotes;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientboundVoteProgressInfoPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<ModRegistryFriendlyByteBuf, ClientboundVoteProgressInfoPacket> STREAM_CODEC = Packet.codec(
            ClientboundVoteProgressInfoPacket::write, ClientboundVoteProgressInfoPacket::new
    );
    private final OptionId id;
    private final OptionVotes voters;

    public ClientboundVoteProgressInfoPacket(OptionId path, OptionVotes map) {
        this.id = path;
        this.voters = map;
    }

    /**
     * Reads the id before the voters, matching the order write emits them, so decoding depends on
     * that order staying the same on both sides.
     */
    public ClientboundVoteProgressInfoPacket(ModRegistryFriendlyByteBuf buffer) {
        this.id = buffer.read(OptionId.READER);
        this.voters = buffer.read(OptionVotes.READER);
    }

    public void write(ModRegistryFriendlyByteBuf buffer) {
        buffer.write(OptionId.WRITER, this.id);
        buffer.write(OptionVotes.WRITER, this.voters);
    }

    public PacketType<ClientboundVoteProgressInfoPacket> type() {
        return ModGamePacketTypes.CLIENTBOUND_VOTE_PROGRESS_INFO;
    }

    /**
     * Casts to ModClientGamePacketListener, so any other listener type throws ClassCastException.
     */
    @Override
    public void handle(ClientGamePacketListener listener) {
        ((ModClientGamePacketListener)listener).handleVoteOptionInfo(this);
    }

    public OptionId id() {
        return this.id;
    }

    public OptionVotes voters() {
        return this.voters;
    }
}
