// Stand-in for Minecraft's PiglinAi: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public class PiglinAi {

    /**
     * Does nothing here; Minecraft angers nearby piglins.
     */
    public static void angerNearbyPiglins(ServerLevel level, Player player, boolean requireLineOfSight) { }
}
