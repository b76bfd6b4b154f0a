/*
 * Callback interface with one handler per mod packet type. Every method has an empty default body,
 * so an implementation overrides only the packets it cares about, and any packet it does not
 * handle is silently ignored. Calling a handler that has not been overridden has no effect.
 */
package net.dorrotix.exotelcraft;

public interface PacketHandler {
    /**
     * The default body never reads packet, so even a null argument does nothing here.
     */
    default void handleVoteCastResult(VoteCastResultPacket packet){

    }
    default void handleAddSubGrid(AddSubGridPacket packet){

    }
    default void handleVoteStart(ClientboundVoteStartPacket packet){

    }
    default void handleGridUpdate(GridBlockUpdatePacket packet){

    }
    default void handleSoundSequenceEvent(SoundSequencePacket packet){

    }
    default void handleExotelcraftRespawn(RespawnPacket packet){

    }
    default void handleUpdateUnlockedEffects(UpdateUnlockedEffectsPacket packet){

    }
    default void handleExotelcraftLogin(ClientboundExotelcraftLoginPacket packet){

    }
    default void handleVoteFinish(VoteFinishPacket packet){

    }
    default void handleRuleUpdatePacket(RuleUpdatePacket packet){

    }
    default void handleOldMerchantOffers(MerchantOffersPacket packet){

    }
    default void handleUpdatePlayerUnlocksPacket(PlayerUnlocksPacket packet){

    }
    default void handleBulkVoteInfoPacket(ClientboundBulkVoteInfoPacket packet){

    }
    default void handleAprilGameEvent(AprilGameEventPacket packet){

    }
    default void handleOpenDoorPacket(OpenDoorPacket packet){

    }
    default void handleUpdateScreen(ScreenUpdatePacket packet){

    }
    default void handleUpdateExotelcraftRecipes(UpdateRecipesPacket packet){

    }
    /**
     * This handler takes a BossPlayerHandle, not a type ending in Packet as the others do.
     */
    default void handleBossExtensionUpdate(BossPlayerHandle packet){

    }
    default void handleVoteOptionInfo(VoteOptionInfoPacket packet){

    }
    default void handleUpdateExotelcraftGamerules(GamerulesSyncPacket packet){

    }
}
