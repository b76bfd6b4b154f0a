/*
 * A plain Item subclass that adds nothing to its properties.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class CooldownItem extends Item {
    public CooldownItem(Properties properties) {
        super(properties);
    }
}
