/*
 * An ActionItem that adds nothing; all behaviour is inherited.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class RangeItemB extends ActionItem {
    public RangeItemB(Item.Properties properties) {
        super(properties);
    }
}
