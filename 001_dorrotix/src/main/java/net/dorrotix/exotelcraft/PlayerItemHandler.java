/*
 * Exposes a player that may be null and an item-swap hook. The hook's default does nothing, so
 * implementers override it only if needed.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

public interface PlayerItemHandler {
    @Nullable Player getPlayer();
    default void replaceAll(Item replace, Item with) {

    }
}
