/*
 * Callback that performs a single action on a given Player.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Player;

public interface PlayerAction {
    void actOnPlayer(Player player);
}
