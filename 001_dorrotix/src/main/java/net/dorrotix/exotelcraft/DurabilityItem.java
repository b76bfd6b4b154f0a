/*
 * An Item that adds nothing; all its behaviour comes from the Properties it is given.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class DurabilityItem extends Item {
    public DurabilityItem(Properties properties) {
        super(properties);
    }
}
