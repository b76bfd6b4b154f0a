/*
 * Hoe built from a given tool material, attack damage and speed that always renders with the
 * enchantment glint, because isFoil returns true for every stack.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class CustomHoeItem extends HoeItem {
    public boolean isFoil(ItemStack pStack) {
        return true;
    }

    public CustomHoeItem(ToolMaterial pTier, float pAttackDamage, float pAttackSpeed, Item.Properties pProperties) {
        super(pTier, pAttackDamage, pAttackSpeed, pProperties);
    }
}
