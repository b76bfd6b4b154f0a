/*
 * Item subclass that adds no behaviour; its constructor hands the properties straight to Item.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class CustomItem extends Item {
    public CustomItem(Properties properties) {
        super(properties);
    }
}
