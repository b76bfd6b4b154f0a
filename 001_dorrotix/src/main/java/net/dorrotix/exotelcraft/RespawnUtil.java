/*
 * Server-side helpers. respawnPlayer respawns a player by sending a synthetic client command
 * through the player's own server connection handler.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class RespawnUtil {
    public static void noopServerHook(MinecraftServer paramMinecraftServer, ServerLevel paramServerLevel, String paramString) {}

    public static void respawnPlayer(ServerPlayer pp){
        ServerboundClientCommandPacket packet = new ServerboundClientCommandPacket(
                ServerboundClientCommandPacket.Action.PERFORM_RESPAWN
        );
        // Calls the handler directly with a PERFORM_RESPAWN packet, so the respawn takes the same
        // server path as a real client's respawn request, with no network send involved.
        pp.connection.handleClientCommand(packet);
    }
}
