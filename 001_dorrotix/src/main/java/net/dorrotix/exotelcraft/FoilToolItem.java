package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

public class FoilToolItem extends CustomSwordItem {
    public FoilToolItem(ToolMaterial tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
