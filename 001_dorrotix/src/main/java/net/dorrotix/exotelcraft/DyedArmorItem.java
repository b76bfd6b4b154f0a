/*
 * Armor items that carry a custom break sound, plus a lookup from a stack's base color to the item
 * registered for that color.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class DyedArmorItem extends HumanoidArmorItem {
    public DyedArmorItem(ArmorMaterial material, ArmorType type, Item.Properties properties) {
        // The break-sound component is added to the properties before they reach the superclass.
        super(material, type, properties.component(DataComponents.BREAK_SOUND, CustomSounds.customSoundHolder04));
    }

    public static Item getDyedVariant(ItemStack stack){
        DyeColor color = stack.get(DataComponents.BASE_COLOR);
        // A stack with no base color is treated as white.
        if (color == null){
            color = DyeColor.WHITE;
        }
        return ModItems.dyeItemsByColor.get(color);
    }
}
