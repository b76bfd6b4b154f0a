/*
 * Lets a client cast one vote for an option and reports the outcome. The packet carries a
 * transaction id chosen by the client and an OptionId. On the server the handler looks the option
 * up in vote storage, charges the player's resources and adds a single vote on success. Every path
 * answers with a success or failure result packet that echoes the same transaction id.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import net.dorrotix.exotelcraft.more.FriendlyByteBufMore;
import net.dorrotix.exotelcraft.more.MinecraftServerMore;
import net.dorrotix.exotelcraft.network.ModPackets;
import net.dorrotix.exotelcraft.network.base.Packet;
import net.dorrotix.exotelcraft.network.base.PacketContext;
import net.dorrotix.exotelcraft.network.base.PacketHandler;
import net.dorrotix.exotelcraft.voting.votes.OptionId;
import net.dorrotix.exotelcraft.voting.votes.ServerVoteStorage;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public record ServerboundVoteCastPacket(int transactionId, OptionId optionId) implements Packet<ServerboundVoteCastPacket> {
    public static final class_2960 ID = new class_2960("exotelcraft", "vote_cast");
    public static final Handler HANDLER = new Handler();
    /**
     * These are the failure messages chosen by VoteResult: NOT_ENOUGH_RESOURCES maps to
     * VOTE_NO_RESOURCES, and any other non-OK result maps to VOTE_NO_VOTES.
     */
    private static final class_2561 VOTE_NO_RESOURCES = class_2561.method_43471("vote.no_resources");
    private static final class_2561 VOTE_NO_VOTES = class_2561.method_43471("vote.no_more_votes");

    public class_2960 getID() {
        return ID;
    }

    public PacketHandler<ServerboundVoteCastPacket> getHandler() {
        return HANDLER;
    }

    public static final class Handler implements PacketHandler<ServerboundVoteCastPacket> {
        private Handler() {
        }

        public void write(ServerboundVoteCastPacket packet, class_2540 buf) {
            // transactionId is written before the OptionId, matching the order in which read
            // consumes them.
            buf.method_10804(packet.transactionId);
            ((FriendlyByteBufMore)buf).write(OptionId.WRITER, packet.optionId);
        }

        public ServerboundVoteCastPacket read(class_2540 buf) {
            return new ServerboundVoteCastPacket(buf.method_10816(), ((FriendlyByteBufMore)buf).read(OptionId.READER));
        }

        public PacketContext handle(ServerboundVoteCastPacket packet) {
            return (player, level) -> {
                MinecraftServer minecraftServer = player.method_5682();
                MinecraftServerMore minecraftServerMore=(MinecraftServerMore) minecraftServer;
                // getVoteStorage() must be non-null here. A null option access means the id is
                // unknown, and the failure reply then names the option in literal text.
                ServerVoteStorage.OptionAccess optionAccess = minecraftServerMore.getVoteStorage()
                        .getOptionAccess(packet.optionId());
                if (optionAccess == null) {
                    ModPackets.DEFAULT_CHANNEL.sendToPlayer(ClientboundVoteCastResultPacket.failure(packet.transactionId(),
                            class_2561.method_43470("Option " + packet.optionId() + " not found")), player);
                } else {
                    // Resources are consumed before any vote is added. Only an OK result records
                    // exactly one vote, confirms it to the sender, and then syncs that option to
                    // this player.
                    ServerVoteStorage.VoteResult result = optionAccess.consumeResources((class_3222) player);
                    if (result == ServerVoteStorage.VoteResult.OK) {
                        optionAccess.addVotes(player, 1);
                        ModPackets.DEFAULT_CHANNEL.sendToPlayer(ClientboundVoteCastResultPacket.success(packet.transactionId()), player);
                        minecraftServerMore.syncVotesForPlayer((class_3222) player, packet.optionId());
                    } else {
                        ModPackets.DEFAULT_CHANNEL.sendToPlayer(ClientboundVoteCastResultPacket.failure(packet.transactionId(),
                                result == ServerVoteStorage.VoteResult.NOT_ENOUGH_RESOURCES ? VOTE_NO_RESOURCES : VOTE_NO_VOTES), player);
                    }
                }

            };
        }
    }
}
