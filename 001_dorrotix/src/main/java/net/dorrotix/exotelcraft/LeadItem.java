/*
 * Item that behaves exactly as its ActionItem base and adds nothing.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;

public class LeadItem extends ActionItem {
    public LeadItem(Item.Properties properties) {
        super(properties);
    }
}
