/*
 * Declares callbacks for eight packet message types, each with an empty default body, so an
 * implementer overrides only the messages it cares about and every other message is ignored
 * without error.
 */
package net.dorrotix.exotelcraft;

public interface PacketHandler2 {
   default void handleReactivateUnlock(UnlockPacket msg) {
   }

   default void handleOldSelectTrade(SelectTradePacket msg) {
   }

   default void handleCrashVehicle(VehicleCrashPacket msg) {
   }

   default void handleAprilClientCommand(AprilClientCommandPacket msg) {
   }

   default void handleVoteCast(VoteCastPacket msg) {
   }

   default void handleGridAction(GridActionPacket msg) {
   }

   default void handlePlayerDonateExperience(DonateExperiencePacket msg) {
   }

   default void handleBuyUnlock(UnlockPacket2 msg) {
   }
}
