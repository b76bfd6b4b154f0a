package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

/**
 * This is a plain item with no behaviour beyond Item, and all its settings come from properties.
 */
public class SimpleItem extends Item {
    public SimpleItem(Properties properties) {
        super(properties);
    }
}
