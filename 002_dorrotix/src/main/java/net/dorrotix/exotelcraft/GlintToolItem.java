/*
 * A sword item built on MaterialSwordItem whose stacks always show the enchantment glint, because
 * isFoil returns true for every stack whether or not it is enchanted.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class GlintToolItem extends MaterialSwordItem{
    public GlintToolItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean isFoil(ItemStack itemStack) {
        return true;
    }
}
