package net.dorrotix.exotelcraft.more;

import net.minecraft.world.item.Item;

/**
 * Declares replacing one item with another; the default does nothing.
 */
public interface InventoryMore {
    default void replaceAll(Item from, Item to){

    }
}
