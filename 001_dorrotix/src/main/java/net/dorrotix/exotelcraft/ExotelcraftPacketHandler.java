/*
 * Declares one callback per custom packet kind, every one with an empty default body. An
 * implementing listener overrides only the packets it acts on, and every other packet it receives
 * is dropped without error.
 */
package net.dorrotix.exotelcraft;

public interface ExotelcraftPacketHandler {
    default void handleRuleUpdatePacket(RuleUpdatePacket packet) {}

    default void handleVoteStart(VoteStartPacket packet) {}

    default void handleVoteFinish(VoteFinishPacket packet) {}

    default void handleVoteOptionInfo(VoteSyncPacket packet) {}

    default void handleVoteCastResult(VoteCastResultPacket packet) {}

    default void handleBulkVoteInfoPacket(BulkVoteInfoPacket packet) {}

    default void handleUpdateExotelcraftGamerules(GamerulesSyncPacket gamerulesSyncPacket) {}

    default void handleAddSubGrid(AddSubGridPacket addSubGridPacket) {}

    default void handleOldMerchantOffers(MerchantOffersPacket oldMerchantOffersPacket) {}

    default void handleSoundSequenceEvent(SoundSequencePacket scheduledPackets) {}

    default void handleBossExtensionUpdate(BossPlayerHandle bossExtensionUpdate) {}

    default void handleAprilGameEvent(AprilGameEventPacket aprilGameEvent) {}

    default void handleExotelcraftLogin(ClientboundExotelcraftLoginPacket commonPlayerSpawnInfo) {}

    default void handleUpdateExotelcraftRecipes(UpdateRecipesPacket packet) {}

    default void handleOpenDoorPacket(OpenDoorPacket openDoorPacket) {}

    default void handleExotelcraftRespawn(RespawnPacket respawnPacket) {}

    default void handleUpdateUnlockedEffects(UpdateUnlockedEffectsPacket packet) {}

    default void handleUpdateScreen(ClientboundUpdateScreenPacket updateScreenPacket) {}

    default void handleGridUpdate(GridBlockUpdatePacket gridUpdatePacket) {}

    default void handleUpdatePlayerUnlocksPacket(PlayerUnlocksPacket updatePlayerUnlocksPacket) {}

    /**
     * Its body is empty, like the others, so overlay messages do nothing unless an implementor
     * overrides this dollar-qualified method. The name must match exactly for an override to take
     * effect.
     */
    default void exotelcraft$handleOverlayMessage(OverlayMessagePacket overlayMessagePacket){

    }
}
