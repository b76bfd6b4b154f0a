/*
 * Tool item that passes its material, attack damage, attack speed and properties unchanged to the
 * pickaxe base class.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class MaterialToolItem extends ModPickaxeItem {
    public MaterialToolItem(ToolMaterial tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }
}
