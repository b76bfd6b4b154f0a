/*
 * Sends a boolean flag, each player's selected options keyed by UUID, and a tally for each vote
 * slot from the server to the game client in one packet. The buffer constructor and write must
 * stay in step. Both handle the flag first, then the player map, whose values are encoded as NBT
 * through the options codec, then the slot map through the slot and tally reader and writer pairs.
 * CODEC connects write and the buffer constructor to the network layer. Handling wraps the three
 * fields in a client-side packet and passes it to the listener's handler.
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

public class BulkVoteInfoPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<FriendlyByteBuf, BulkVoteInfoPacket> CODEC = Packet.codec((p, b) -> p.write(b), BulkVoteInfoPacket::new);
    private final boolean flag;
    private final Map<UUID, OptionsSection> playerVotes;
    private final Map<VoteSlot, VoteTally> groupVotes;

    public BulkVoteInfoPacket(boolean flag, Map<UUID, OptionsSection> playerVotes, Map<VoteSlot, VoteTally> groupVotes) {
        this.flag = flag;
        this.playerVotes = playerVotes;
        this.groupVotes = groupVotes;
    }

    public BulkVoteInfoPacket(FriendlyByteBuf buffer) {
        this.flag = buffer.readBoolean();
        // Reads follow the same order as write: reading the maps before the flag, or swapping the
        // two maps, would misalign every later byte.
        this.playerVotes = ((PacketBufExtensions) buffer).readMap(FriendlyByteBuf::readUUID, b -> ((PacketBufExtensions) b).readWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC));
        this.groupVotes = ((PacketBufExtensions) buffer).readMap(VoteSlot.reader, VoteTally.READER);
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.flag);
        ((PacketBufExtensions) buffer).writeMap(playerVotes, FriendlyByteBuf::writeUUID, (b, d) -> b.writeWithCodec(NbtOps.INSTANCE, OptionsSection.CODEC, d));
        ((PacketBufExtensions) buffer).writeMap(groupVotes, VoteSlot.writer, VoteTally.WRITER);
    }

    @Override
    public PacketType<BulkVoteInfoPacket> type() {
        return GamePacketRegistry.bulkVoteInfoPacket;
    }

    /**
     * The listener must also implement PacketHandler, or the cast throws ClassCastException.
     */
    public void handleOn(ClientGamePacketListener listener) {
        ((PacketHandler) listener).handleBulkVoteInfoPacket(new ClientboundBulkVoteInfoPacket(flag, playerVotes, groupVotes));
    }

    public boolean isFlagged() {
        return flag;
    }

    public Map<UUID, OptionsSection> getPlayerVotes() {
        return playerVotes;
    }

    public Map<VoteSlot, VoteTally> getGroupVotes() {
        return groupVotes;
    }

    @Override
    public void handle(ClientGamePacketListener listener) {
        handleOn(listener);
    }
}
