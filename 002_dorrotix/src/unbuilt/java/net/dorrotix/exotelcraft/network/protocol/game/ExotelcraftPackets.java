/*
 * Supplies two builder callbacks that register this mod's packet types and their stream codecs on
 * a ProtocolInfoBuilder, one for the serverbound game protocol and one for the clientbound one.
 * Nothing is registered when the class loads, and each list is applied only when some code passes
 * a builder to the consumer's accept. Both builders are typed on ModRegistryFriendlyByteBuf, so
 * every codec listed works on that buffer type. The serverbound list has three packets and the
 * clientbound list has fourteen.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import java.util.function.Consumer;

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
import net.dorrotix.exotelcraft.network.protocol.game.packets.ServerboundAprilClientCommandPacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ServerboundOldSelectTradePacket;
import net.dorrotix.exotelcraft.network.protocol.game.packets.ServerboundVoteCastPacket;
import net.minecraft.network.protocol.ProtocolInfoBuilder;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class ExotelcraftPackets {
    /**
     * Packets bound for the server are vote casts, old trade selection and the april client
     * command. Vanilla ProtocolInfoBuilder numbers packets in the order addPacket is called, so
     * client and server must run this same list in the same order, and inserting an entry in the
     * middle shifts the id of every later entry.
     */
    public static final Consumer<ProtocolInfoBuilder<ServerGamePacketListener, ModRegistryFriendlyByteBuf>> SERVERBOUND_GAME_PACKETS = modProtocolInfoBuilder ->
            modProtocolInfoBuilder
                    .addPacket(ModGamePacketTypes.SERVERBOUND_VOTE_CAST, ServerboundVoteCastPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.SERVERBOUND_OLD_SELECT_TRADE, ServerboundOldSelectTradePacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.SERVERBOUND_APRIL_CLIENT_COMMAND, ServerboundAprilClientCommandPacket.STREAM_CODEC);
    /**
     * Packets bound for the client are numbered the same way, by call order. Appending at the end
     * keeps existing ids, while reordering changes which codec a received id selects. The packet
     * classes listed here match the parameter types of ModClientGamePacketListener one for one.
     */
    public static final Consumer<ProtocolInfoBuilder<ClientGamePacketListener, ModRegistryFriendlyByteBuf>> CLIENTBOUND_GAME_PACKETS = modProtocolInfoBuilder ->
            modProtocolInfoBuilder
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_BULK_VOTE_INFO, ClientboundBulkVoteInfoPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_RULE_UPDATE, ClientboundRuleUpdatePacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_VOTE_CAST_RESULT, ClientboundVoteCastResultPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_VOTE_FINISH, ClientboundVoteFinishPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_VOTE_PROGRESS_INFO, ClientboundVoteProgressInfoPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_VOTE_START, ClientboundVoteStartPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_UPDATE_EXOTELCRAFT_GAMERULES, ClientboundUpdateExotelcraftGamerulesPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_ADD_SUB_GRID, ClientboundAddSubGridPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_OLD_MERCHANT_OFFERS, ClientboundOldMerchantOffersPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_SOUND_SEQUENCE, ClientboundSoundSequencePacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_BOSS_EVENT_EXTENSION, ClientboundBossEventExtensionPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_APRIL_GAME_EVENT, ClientboundAprilGameEventPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_EXOTELCRAFT_LOGIN, ClientboundExotelcraftLoginPacket.STREAM_CODEC)
                    .addPacket(ModGamePacketTypes.CLIENTBOUND_UPDATE_EXOTELCRAFT_RECIPES, ClientboundUpdateExotelcraftRecipesPacket.STREAM_CODEC);
}
