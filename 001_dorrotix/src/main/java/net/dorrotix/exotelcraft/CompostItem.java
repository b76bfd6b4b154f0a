/*
 * A plain Item subclass that adds nothing to its properties.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class CompostItem extends Item {
    public CompostItem(Properties properties) {
        super(properties);
    }
}
