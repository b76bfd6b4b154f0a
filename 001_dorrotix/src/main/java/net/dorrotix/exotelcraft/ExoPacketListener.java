/*
 * A callback interface for the mod's packets. Each handler defaults to an empty body, so an
 * implementation overrides only the packets it handles and silently ignores the rest.
 */
package net.dorrotix.exotelcraft;

public interface ExoPacketListener {
    default void handleVoteCast(VoteCastPacket packet) {}
    default void handleBuyTrade(BuyTradePacket packet) {}
    default void handleOldSelectTrade(SelectItemPacket packet) {}
    default void handleAprilClientCommand(AprilClientCommandPacket packet) {}
    default void handlePlayerDonateExperience(DonateExperiencePacket packet) {}
    default void handleDonateItem(DonateItemPacket packet) {}
    default void handleReactivateUnlock(UnlockPacket packet) {}
    default void handleBuyUnlock(UnlockPacket2 packet) {}
    default void handleAprilPlayerAction(PlayerActionPacket packet) {}
    default void handleAprilPickItemFromBlock(PickBlockPacket packet) {}
}
