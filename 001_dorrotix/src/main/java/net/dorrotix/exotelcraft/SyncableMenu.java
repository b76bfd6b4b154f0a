/*
 * Optional menu hooks for a level tick, a recipe order and a raw menu type; every default does
 * nothing or returns null.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public interface SyncableMenu {
    default void tick(Level level) {}
    default void setRecipeOrder(List<Integer> order) {}

    default MenuType<?> getTypeRaw() {return null;}
}
