/*
 * Callback for a player interacting with a carried block, given the hand used and the hit
 * location.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

@FunctionalInterface
public interface PlayerInteraction {
    InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity block);
}
