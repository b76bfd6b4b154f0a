/*
 * Defines an item that becomes wearable armor: the given properties are configured with an armor
 * material and an armor slot type before the plain item constructor receives them.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class CustomArmorItem extends Item {
    public CustomArmorItem(ArmorMaterial material, ArmorType type, Item.Properties properties) {
        super(properties.humanoidArmor(material, type));
    }
}
