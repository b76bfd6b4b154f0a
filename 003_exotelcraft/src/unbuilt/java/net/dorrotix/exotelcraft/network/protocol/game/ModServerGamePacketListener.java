/*
 * Extends class_6857 with callbacks for the vote-cast and crash-vehicle serverbound packets.
 */
package net.dorrotix.exotelcraft.network.protocol.game;

import net.minecraft.class_6857;

public interface ModServerGamePacketListener extends class_6857 {
    void handleVoteCast(ServerboundVoteCastPacket packet);
    void handleCrashVehicle(ServerboundCrashVehiclePacket packet);
}
