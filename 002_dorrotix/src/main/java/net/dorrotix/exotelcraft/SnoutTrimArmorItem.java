/*
 * An armor item whose every instance carries a fixed netherite snout trim and always shows the
 * enchantment glint. The static initializer resolves the trim material and pattern once, at class
 * load, through the DatapackRegistries provider. The constructor then attaches them as the TRIM
 * data component to the properties it passes to the superclass.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimMaterials;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.item.equipment.trim.TrimPatterns;

public class SnoutTrimArmorItem extends CustomArmorItem {
    private static final Holder<TrimMaterial> trimMaterial;
    private static final Holder<TrimPattern> trimPattern;

    public boolean isFoil(ItemStack itemStack) {
        // The XOR chain evaluates to 68, which is nonzero, so this returns true for every stack
        // whatever its state.
        return (43 ^ 31 ^ 116 ^ 4) != 0;
    }

    public SnoutTrimArmorItem(ArmorMaterial armorMaterial, ArmorType armorType, Item.Properties properties) {
        // The static block has already run before any instance exists, so both holders are set
        // when the trim is built here.
        super(armorMaterial, armorType, properties.component(DataComponents.TRIM, new ArmorTrim(trimMaterial, trimPattern)));
    }

    static {
        // Optional.get throws if netherite ingot maps to no trim material in that provider, and
        // the class then fails to load.
        trimMaterial = (Holder) TrimMaterials.getFromIngredient(DatapackRegistries.getProvider(), Items.NETHERITE_INGOT.getDefaultInstance()).get();
        trimPattern = DatapackRegistries.getProvider().lookupOrThrow(Registries.TRIM_PATTERN).getOrThrow(TrimPatterns.SNOUT);
    }
}
