/*
 * An item built with pickaxe properties derived from the given tool material, attack damage and
 * attack speed.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

@Deprecated
public class CustomPickaxeItem extends Item {

    public CustomPickaxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties settings) {
        super(settings.pickaxe(material,attackDamage, attackSpeed));
    }
}
