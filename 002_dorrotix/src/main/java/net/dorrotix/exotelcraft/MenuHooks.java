/*
 * Optional callbacks with empty defaults; getMenuType returns null unless an implementer overrides
 * it.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public interface MenuHooks {
    default void onLevelLoaded(Level level) {}
    default MenuType<?> getMenuType() {return null;}
    default void setSlotIndices(List<Integer> indices) {}
}
