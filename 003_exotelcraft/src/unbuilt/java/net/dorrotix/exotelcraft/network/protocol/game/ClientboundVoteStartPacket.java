/*
 * Announces a started vote to clients with a UUID and its ClientVote data. The UUID is written
 * first and the codec-encoded vote second, and they are read back in that order. Handling forwards
 * the decoded packet to handleVoteStart on the client listener.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import java.util.UUID;

import net.dorrotix.exotelcraft.network.base.Packet;
import net.dorrotix.exotelcraft.network.base.PacketContext;
import net.dorrotix.exotelcraft.network.base.PacketHandler;
import net.dorrotix.exotelcraft.voting.votes.ClientVote;
import net.minecraft.class_2509;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public record ClientboundVoteStartPacket(UUID id, ClientVote voteData) implements Packet<ClientboundVoteStartPacket> {
    public static final class_2960 ID = new class_2960("exotelcraft", "vote_start");
    public static final Handler HANDLER = new Handler();

    public class_2960 getID() {
        return ID;
    }

    public PacketHandler<ClientboundVoteStartPacket> getHandler() {
        return HANDLER;
    }

    public static final class Handler implements PacketHandler<ClientboundVoteStartPacket> {
        private Handler() {
        }

        public void write(ClientboundVoteStartPacket packet, class_2540 buf) {
            // The UUID must stay first because read calls method_10790() before it decodes the
            // vote.
            buf.method_10797(packet.id);
            buf.method_29172(class_2509.field_11560, ClientVote.CODEC, packet.voteData);
        }

        public ClientboundVoteStartPacket read(class_2540 buf) {
            return new ClientboundVoteStartPacket(buf.method_10790(), buf.method_29171(class_2509.field_11560, ClientVote.CODEC));
        }

        public PacketContext handle(ClientboundVoteStartPacket packet) {
            // Ignores the supplied player and level. The current listener must implement
            // ModClientGamePacketListener.
            return (player, level) -> {
                class_634 clientPacketListener = class_310.method_1551().method_1562();
                ((ModClientGamePacketListener)clientPacketListener).handleVoteStart(packet);
            };
        }
    }
}
