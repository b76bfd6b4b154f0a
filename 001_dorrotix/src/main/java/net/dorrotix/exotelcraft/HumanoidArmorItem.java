/*
 * An item whose properties are set up as humanoid armour of the given material and armour type
 * before the base Item is built.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class HumanoidArmorItem extends Item
{
    public HumanoidArmorItem(ArmorMaterial material, ArmorType armorType, Properties properties)
    {
        super(properties.humanoidArmor(material, armorType));
    }
}
