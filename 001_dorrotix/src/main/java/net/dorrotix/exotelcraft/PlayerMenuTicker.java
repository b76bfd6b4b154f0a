/*
 * Callback run with the player for each menu tick.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Player;

public interface PlayerMenuTicker {
    void menuTick(Player player);
}
