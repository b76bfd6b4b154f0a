/*
 * Respawns a player on the server by passing a PERFORM_RESPAWN client command straight into that
 * player's own connection handler, the same path a packet from the client would take.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ClientRespawn {
    public static void requestRespawn(ServerPlayer entityplayermp) {
        entityplayermp.connection.handleClientCommand(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
    }

    public static void handleLevelCommand(MinecraftServer server, ServerLevel world, String command) {
    }
}
