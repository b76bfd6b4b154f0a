/*
 * Sword-based tool item, built exactly like MaterialSwordItem, whose only change is the foil
 * check.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class NonGlintingToolItem extends MaterialSwordItem {
    public NonGlintingToolItem(ToolMaterial pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    /**
     * Returns true for every stack, so the item always draws with the enchantment glint, whether
     * or not it is enchanted.
     */
    public boolean isFoil(ItemStack pStack) {
        return true;
    }
}
