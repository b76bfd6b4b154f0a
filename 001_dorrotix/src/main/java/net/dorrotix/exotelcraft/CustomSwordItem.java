/*
 * Builds a plain Item whose properties first receive the material's sword damage and attack-speed
 * settings.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class CustomSwordItem extends Item {
    public CustomSwordItem(ToolMaterial material, float damage, float AttackSpeed, Properties properties) {
        super(material.applySwordProperties(properties, damage, AttackSpeed));
    }
}
