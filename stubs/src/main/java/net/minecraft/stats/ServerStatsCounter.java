// Stand-in for Minecraft's ServerStatsCounter: only the members this mod uses.
package net.minecraft.stats;

import net.minecraft.server.level.ServerPlayer;

public class ServerStatsCounter extends StatsCounter {
    /**
     * Sends nothing here; Minecraft sends the player a stats packet.
     */
    public void sendStats(ServerPlayer player) {
    }
}
