/*
 * Item with no behavior of its own; the constructor only forwards its properties.
 */
package net.dorrotix.exotelcraft.item.custom.april;

import net.minecraft.world.item.Item;

public class DupeHackItem extends Item {

    public DupeHackItem(Properties pProperties) {
        super(pProperties);
    }
}
