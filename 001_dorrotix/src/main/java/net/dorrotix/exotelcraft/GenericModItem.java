/*
 * A plain item with no behaviour beyond its properties.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class GenericModItem extends Item {
    public GenericModItem(Properties properties) {
        super(properties);
    }
}
