/*
 * An Item subclass that only passes its properties to Item.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class CustomItem extends Item {
    public CustomItem(Properties properties) {
        super(properties);
    }
}
