/*
 * Tool item that adds nothing of its own, passing material, attack damage, attack speed and
 * properties straight to CustomPickaxeItem.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class CustomToolItem extends CustomPickaxeItem {
    public CustomToolItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }
}
