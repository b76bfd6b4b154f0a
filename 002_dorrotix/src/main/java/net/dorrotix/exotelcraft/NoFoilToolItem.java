/*
 * A pickaxe-derived tool whose isFoil always returns true, so every stack renders with the
 * enchantment glint whether or not it is enchanted.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class NoFoilToolItem extends CustomPickaxeItem {
    public NoFoilToolItem(ToolMaterial tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
