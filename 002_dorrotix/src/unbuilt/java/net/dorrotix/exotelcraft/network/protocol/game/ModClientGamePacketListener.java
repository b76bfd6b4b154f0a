/*
 * Gives a client-side listener one handler method per custom clientbound packet, each with an
 * empty default body, so an implementer overrides only the packets it handles and every other
 * packet is ignored. The fourteen parameter types are the fourteen packet classes registered in
 * ExotelcraftPackets.CLIENTBOUND_GAME_PACKETS. No method returns a value, so a handler can only
 * act through state it changes.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundAddSubGridPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundAprilGameEventPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundBossEventExtensionPacket;
import net.dorrotix.exotelcraft.ClientboundBulkVoteInfoPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundExotelcraftLoginPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundOldMerchantOffersPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundRuleUpdatePacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundSoundSequencePacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundUpdateExotelcraftGamerulesPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundUpdateExotelcraftRecipesPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundVoteCastResultPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundVoteFinishPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundVoteProgressInfoPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ClientboundVoteStartPacket;

public interface ModClientGamePacketListener {
    /**
     * A new clientbound packet needs a handler added here as well as a registration in
     * ExotelcraftPackets, and the empty default keeps existing implementers compiling.
     */
    default void handleRuleUpdatePacket(ClientboundRuleUpdatePacket packet) {}

    default void handleVoteStart(ClientboundVoteStartPacket packet) {}

    default void handleVoteFinish(ClientboundVoteFinishPacket packet) {}

    /**
     * The method is named for vote option info but takes the vote progress info packet.
     */
    default void handleVoteOptionInfo(ClientboundVoteProgressInfoPacket packet) {}

    default void handleVoteCastResult(ClientboundVoteCastResultPacket packet) {}

    default void handleBulkVoteInfoPacket(ClientboundBulkVoteInfoPacket packet) {}

    default void handleUpdateExotelcraftGamerules(ClientboundUpdateExotelcraftGamerulesPacket packet) {}

    default void handleAddSubGrid(ClientboundAddSubGridPacket packet) {}

    default void handleOldMerchantOffers(ClientboundOldMerchantOffersPacket packet) {}

    default void handleSoundSequenceEvent(ClientboundSoundSequencePacket packet) {}

    default void handleBossExtensionUpdate(ClientboundBossEventExtensionPacket packet) {}

    default void handleAprilGameEvent(ClientboundAprilGameEventPacket packet) {}

    /**
     * By default the login packet is dropped like every other packet here, so any login handling
     * exists only in an override.
     */
    default void handleExotelcraftLogin(ClientboundExotelcraftLoginPacket packet) {}

    default void handleUpdateExotelcraftRecipes(ClientboundUpdateExotelcraftRecipesPacket packet) {}
}
