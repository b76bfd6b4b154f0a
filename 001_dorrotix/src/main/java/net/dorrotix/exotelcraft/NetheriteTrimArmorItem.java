/*
 * Armor item whose stacks carry a netherite-material, snout-pattern armor trim by default and
 * always render with the enchantment glint. The trim is supplied as a delayed component. It is
 * resolved from the registries handed to the lambda, not in the constructor.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimMaterials;
import net.minecraft.world.item.equipment.trim.TrimPattern;
import net.minecraft.world.item.equipment.trim.TrimPatterns;

public class NetheriteTrimArmorItem extends HumanoidArmorItem {
    public NetheriteTrimArmorItem(ArmorMaterial material, ArmorType type, Item.Properties properties) {
        super(material, type, properties.delayedComponent(DataComponents.TRIM, registries -> {
            // getOrThrow fails if the registry lacks the netherite trim material or the snout trim
            // pattern.
            Holder.Reference<TrimMaterial> trimMaterial = registries.lookupOrThrow(Registries.TRIM_MATERIAL).getOrThrow(TrimMaterials.NETHERITE);
            Holder.Reference<TrimPattern> trimPattern = registries.lookupOrThrow(Registries.TRIM_PATTERN).getOrThrow(TrimPatterns.SNOUT);
            return new ArmorTrim(trimMaterial, trimPattern);
        }));
    }

    public boolean isFoil(ItemStack stack) {
        // Returns true for every stack, so the glint shows even on stacks with no enchantments.
        return true;
    }
}
