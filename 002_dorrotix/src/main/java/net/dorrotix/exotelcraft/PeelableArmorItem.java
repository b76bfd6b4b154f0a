/*
 * An armor item that plays a custom break sound and maps a stack's base color to an item keyed by
 * dye color.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

public class PeelableArmorItem extends CustomArmorItem {

    public PeelableArmorItem(ArmorMaterial material, ArmorType type, Item.Properties properties) {
        super(material, type, properties.component(DataComponents.BREAK_SOUND, CustomSounds.customSoundHolder04));
    }

    public static Item getPeelItem(ItemStack stack) {
        // A stack with no base color component is treated as white, so the lookup key is never
        // null.
        var color = stack.get(DataComponents.BASE_COLOR);
        if(color == null) color = DyeColor.WHITE;
        return ModItems.dyeItemsByColor.get(color);
    }
}
