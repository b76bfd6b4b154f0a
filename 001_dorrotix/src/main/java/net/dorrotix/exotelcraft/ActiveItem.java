/*
 * An ActionItem that keeps all of ActionItem's default behaviour.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class ActiveItem extends ActionItem {
    public ActiveItem(Item.Properties properties) {
        super(properties);
    }
}
