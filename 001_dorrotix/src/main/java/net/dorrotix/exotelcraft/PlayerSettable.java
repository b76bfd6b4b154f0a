package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Player;

/**
 * Added to brewing stand potion slots by PotionSlotMixin: tells the slot which player uses it.
 */
public interface PlayerSettable {
    /**
     * The exotelcraft$ prefix keeps this mixin-added method from clashing with names already on
     * the slot class.
     */
    void exotelcraft$setPlayer(Player player);
}
