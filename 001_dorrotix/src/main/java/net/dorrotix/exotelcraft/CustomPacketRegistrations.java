/*
 * Two consumers that register packet types with their stream codecs on the game protocol builders,
 * one for the serverbound listener side and one for the clientbound side. In vanilla's
 * ProtocolInfoBuilder, packet ids are handed out in the order of the addPacket calls. Client and
 * server must therefore run the same consumer with the same order, or ids decode to the wrong
 * packets.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.ProtocolInfoBuilder;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.util.Unit;

public class CustomPacketRegistrations {
    /**
     * Registers the packets a client may send to the server. Adding or removing a line shifts the
     * id of every later entry in this list only.
     */
    public static final Consumer<ProtocolInfoBuilder<ServerGamePacketListener, RegistryFriendlyByteBuf, Unit>> serverPackets = (builder) -> {
        // The naming is mixed: some classes expose CODEC and others STREAM_CODEC. That does not
        // matter, because addPacket's generics force each codec to produce the class that the
        // PacketType is parameterized with.
        builder.addPacket(GamePacketRegistry.voteCastPacket, VoteCastPacket.CODEC);
        builder.addPacket(GamePacketRegistry.selectItemPacket, SelectItemPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.aprilClientCommandPacket, AprilClientCommandPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.donateExperiencePacket, DonateExperiencePacket.CODEC);
        builder.addPacket(GamePacketRegistry.serverboundRequestPacket, GridActionPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.buyUnlockPacket, UnlockPacket2.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.reactivateUnlockPacket, UnlockPacket.CODEC);
        builder.addPacket(GamePacketRegistry.playerActionPacket, PlayerActionPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.pickBlockPacket, PickBlockPacket.STREAM_CODEC);
    };
    /**
     * Registers the packets the server sends to clients. A packet's type() must return the same
     * registry field it is paired with here, as VoteSyncPacket does with voteSyncPacket.
     */
    public static final Consumer<ProtocolInfoBuilder<ClientGamePacketListener, RegistryFriendlyByteBuf, Unit>> clientPackets = (builder) -> {
        builder.addPacket(GamePacketRegistry.bulkVoteInfoPacket, BulkVoteInfoPacket.CODEC);
        builder.addPacket(GamePacketRegistry.ruleUpdatePacket, RuleUpdatePacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.voteCastResultPacket, VoteCastResultPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.voteFinishPacket, VoteFinishPacket.CODEC);
        builder.addPacket(GamePacketRegistry.voteSyncPacket, VoteSyncPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.voteStartPacket, VoteStartPacket.CODEC);
        builder.addPacket(GamePacketRegistry.gamerulesSyncPacket, GamerulesSyncPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.addSubGridPacket, AddSubGridPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundDataPacket, MerchantOffersPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.scheduledPackets, SoundSequencePacket.CODEC);
        builder.addPacket(GamePacketRegistry.bossEventSync, BossPlayerHandle.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.aprilGameEventPacket, AprilGameEventPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.commonSpawnInfoPacket, ClientboundExotelcraftLoginPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.poisonousPotatoRecipesPacket, UpdateRecipesPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundInfoPacket, OpenDoorPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.respawnPacket, RespawnPacket.CODEC);
        builder.addPacket(GamePacketRegistry.clientboundEventPacket, UpdateUnlockedEffectsPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundUpdateScreenPacket, ClientboundUpdateScreenPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundUpdatePacket, GridBlockUpdatePacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.unlockData, PlayerUnlocksPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundModPacket, OverlayMessagePacket.STREAM_CODEC);
    };
}
