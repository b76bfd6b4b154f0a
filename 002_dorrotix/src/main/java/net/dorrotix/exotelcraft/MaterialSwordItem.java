/*
 * An Item whose properties first go through the tool material's sword setup with the given speed
 * and damage.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class MaterialSwordItem extends Item {
    public MaterialSwordItem(ToolMaterial toolMaterial, float itemSpeed, float itemDamage, Properties properties) {
        super(toolMaterial.applySwordProperties(properties, itemSpeed, itemDamage));
    }
}
