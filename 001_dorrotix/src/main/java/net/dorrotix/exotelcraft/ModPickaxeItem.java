/*
 * Plain item made into a pickaxe by passing the material, attack damage and attack speed to
 * Properties.pickaxe before construction.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

@Deprecated
public class ModPickaxeItem extends Item {
    public ModPickaxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.pickaxe(material, attackDamage, attackSpeed));
    }
}
