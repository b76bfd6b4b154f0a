/*
 * Axe item with no behaviour of its own, passing material, attack damage, attack speed and
 * properties straight to AxeItem.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class CustomAxeItem2 extends AxeItem {
    public CustomAxeItem2(ToolMaterial toolMaterial, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(toolMaterial, attackDamage, attackSpeed, properties);
    }
}
