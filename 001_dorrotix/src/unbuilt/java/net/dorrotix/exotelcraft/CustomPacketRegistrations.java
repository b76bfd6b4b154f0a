package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.ProtocolInfoBuilder;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.util.Unit;

public class CustomPacketRegistrations {
    public static final Consumer<ProtocolInfoBuilder<ServerGamePacketListener, RegistryFriendlyByteBuf, Unit>> serverPackets = (builder) -> {
        builder.addPacket(GamePacketRegistry.serverboundPacket02, VoteCastPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket01, SelectItemPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket03, AprilClientCommandPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket04, DonateExperiencePacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket05, ServerPacketCodecE.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket06, BuyUnlockPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket07, ReactivateUnlockPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket08, PlayerActionPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.serverboundPacket09, PickBlockPacket.STREAM_CODEC);
    };
    public static final Consumer<ProtocolInfoBuilder<ClientGamePacketListener, RegistryFriendlyByteBuf, Unit>> clientPackets = (builder) -> {
        builder.addPacket(GamePacketRegistry.clientboundPacket01, BulkVoteInfoPacket.CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket02, RuleUpdatePacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket03, VoteCastResultPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket04, VoteFinishPacket.CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket05, VoteSyncPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket06, VoteStartPacket.CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket07, GamerulesSyncPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket08, AddSubGridPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket09, MerchantOffersPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket10, ScheduledPackets.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket11, BossEventSync.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket12, AprilGameEventPacket.codec);
        builder.addPacket(GamePacketRegistry.clientboundPacket13, CommonSpawnInfoPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket14, PoisonousPotatoRecipesPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket15, ClientPacketCodecN.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket16, RespawnPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket17, UpdateUnlockedEffectsPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket18, ClientboundUpdateScreenPacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket19, GridBlockUpdatePacket.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket20, UnlockData.STREAM_CODEC);
        builder.addPacket(GamePacketRegistry.clientboundPacket21, ClientPacketCodecT.STREAM_CODEC);
    };
}
