/*
 * Carries a batch of vote state from server to client: a clear flag, votes keyed by UUID, and
 * per-option voter data keyed by OptionId. Handler writes and reads these three parts in the same
 * fixed order, encoding each ClientVote through its CODEC. On receipt it passes the whole packet
 * to the client listener's handleBulkVoteInfoPacket.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import java.util.Map;
import java.util.UUID;

import net.dorrotix.exotelcraft.network.base.Packet;
import net.dorrotix.exotelcraft.network.base.PacketContext;
import net.dorrotix.exotelcraft.network.base.PacketHandler;
import net.dorrotix.exotelcraft.voting.votes.ClientVote;
import net.dorrotix.exotelcraft.voting.votes.OptionId;
import net.dorrotix.exotelcraft.voting.votes.OptionVotes;
import net.minecraft.class_2509;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public record ClientboundBulkVoteInfoPacket(boolean clear, Map<UUID, ClientVote> votes, Map<OptionId, OptionVotes> voters) implements Packet<ClientboundBulkVoteInfoPacket> {
    public static final class_2960 ID = new class_2960("exotelcraft", "bulk_vote_info");
    public static final Handler HANDLER = new Handler();

    public class_2960 getID() {
        return ID;
    }

    public PacketHandler<ClientboundBulkVoteInfoPacket> getHandler() {
        return HANDLER;
    }

    public static final class Handler implements PacketHandler<ClientboundBulkVoteInfoPacket> {
        private Handler() {
        }

        public void write(ClientboundBulkVoteInfoPacket packet, class_2540 buf) {
            buf.writeBoolean(packet.clear);
            // Each ClientVote is encoded with its codec using class_2509.field_11560. read must
            // use the same ops and the same field order, or every later byte is misread.
            buf.method_34063(packet.votes, (bufx, uuid) -> {
                bufx.method_10797(uuid);
            }, (bufx, clientVote) -> {
                bufx.method_29172(class_2509.field_11560, ClientVote.CODEC, clientVote);
            });
            buf.method_34063(packet.voters, OptionId.WRITER, OptionVotes.WRITER);
        }

        public ClientboundBulkVoteInfoPacket read(class_2540 buf) {
            return new ClientboundBulkVoteInfoPacket(buf.readBoolean(), buf.method_34067((bufx) -> {
                return bufx.method_10790();
            }, (bufx) -> {
                return bufx.method_29171(class_2509.field_11560, ClientVote.CODEC);
            }), buf.method_34067(OptionId.READER, OptionVotes.READER));
        }

        public PacketContext handle(ClientboundBulkVoteInfoPacket packet) {
            // The player and level given to the context are unused. The listener returned by
            // class_310.method_1551().method_1562() must implement ModClientGamePacketListener, or
            // the cast fails.
            return (player, level) -> {
                class_634 clientPacketListener = class_310.method_1551().method_1562();
                ((ModClientGamePacketListener)clientPacketListener).handleBulkVoteInfoPacket(packet);
            };
        }
    }
}
