/*
 * Wraps the game's axe item and passes tool material, attack damage, attack speed and properties
 * straight through to it. The only override is the enchantment-glint check.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class CustomAxeItem extends AxeItem {

    public CustomAxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // The result comes from a constant expression alone and ignores the stack argument, so
        // every stack of this axe gets the same glint decision.
        return (int) ((long) -134147681 ^ -134147682) != 0;
    }
}
