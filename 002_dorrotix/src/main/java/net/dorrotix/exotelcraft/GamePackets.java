/*
 * Registers this game protocol's packets: each constant is a callback that, given a
 * ProtocolInfoBuilder, pairs every packet type with the stream codec that writes and reads it.
 * SERVER_GAME_PACKETS lists the packets the server's game listener receives, and
 * CLIENT_GAME_PACKETS lists those the client's listener receives. Client and server must apply the
 * same lists for packets to decode.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.ProtocolInfoBuilder;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.util.Unit;

public class GamePackets {
  /**
   * ProtocolInfoBuilder numbers packets in the order addPacket is called, so this sequence is the
   * wire order. It starts with serverboundPacketTwo ahead of serverboundPacketOne, and inserting
   * or moving a line renumbers every packet after it.
   */
  public static final Consumer<ProtocolInfoBuilder<ServerGamePacketListener, RegistryFriendlyByteBuf, Unit>> SERVER_GAME_PACKETS = protocolBuilder -> protocolBuilder
        .addPacket(PacketTypes.serverboundPacketTwo, VoteCastPacket.CODEC)
        .addPacket(PacketTypes.serverboundPacketOne, SelectTradePacket.STREAM_CODEC)
        .addPacket(PacketTypes.serverboundPacketThree, AprilClientCommandPacket.STREAM_CODEC)
        .addPacket(PacketTypes.serverboundPacketFour, DonateExperiencePacket.CODEC)
        .addPacket(PacketTypes.serverboundPacketFive, GridActionPacket.STREAM_CODEC)
        .addPacket(PacketTypes.serverboundPacketSix, UnlockPacket2.STREAM_CODEC)
        .addPacket(PacketTypes.serverboundPacketSeven, UnlockPacket.CODEC)
        .addPacket(GamePacketRegistry.playerActionPacket, PlayerActionPacket.STREAM_CODEC)
        .addPacket(GamePacketRegistry.pickBlockPacket, PickBlockPacket.STREAM_CODEC);
  
  /**
   * There are twenty-one clientbound entries, ending with GamePacketRegistry.clientboundModPacket,
   * and ids again follow call order. Each codec must read exactly the layout it writes, or that
   * packet fails to decode.
   */
  public static final Consumer<ProtocolInfoBuilder<ClientGamePacketListener, RegistryFriendlyByteBuf, Unit>> CLIENT_GAME_PACKETS = protocolBuilder -> protocolBuilder
        .addPacket(PacketTypes.clientboundPacketOne, ClientboundBulkVoteInfoPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketTwo, RuleUpdatePacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketThree, VoteCastResultPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketFour, VoteFinishPacket.CODEC)
        .addPacket(PacketTypes.clientboundPacketFive, VoteOptionInfoPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketSix, ClientboundVoteStartPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketSeven, GamerulesSyncPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketEight, AddSubGridPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketNine, MerchantOffersPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketTen, SoundSequencePacket.CODEC)
        .addPacket(PacketTypes.clientboundPacketEleven, BossPlayerHandle.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketTwelve, AprilGameEventPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketThirteen, ClientboundExotelcraftLoginPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketFourteen, UpdateRecipesPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketFifteen, OpenDoorPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketSixteen, RespawnPacket.CODEC)
        .addPacket(PacketTypes.clientboundPacketSeventeen, UpdateUnlockedEffectsPacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketEighteen, ScreenUpdatePacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketNineteen, GridBlockUpdatePacket.STREAM_CODEC)
        .addPacket(PacketTypes.clientboundPacketTwenty, PlayerUnlocksPacket.STREAM_CODEC)
        .addPacket(GamePacketRegistry.clientboundModPacket, OverlayMessagePacket.STREAM_CODEC);
}
