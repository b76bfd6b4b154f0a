/*
 * Hoe item that passes its material, attack damage and speed modifiers, and properties unchanged
 * to HoeItem, adding no behavior of its own.
 */
package net.dorrotix.exotelcraft.item.custom;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ModHoeItem extends HoeItem {
    public ModHoeItem(ToolMaterial pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }
}
