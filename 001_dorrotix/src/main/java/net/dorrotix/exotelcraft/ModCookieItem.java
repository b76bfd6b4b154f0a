/*
 * Plain item with no behaviour beyond the vanilla Item base.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class ModCookieItem extends Item {
    public ModCookieItem(Properties properties) {
        super(properties);
    }
}
