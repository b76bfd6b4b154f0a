// Stand-in for Minecraft's CrossbowItem: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Always 0 here; Minecraft derives the duration from the stack's charge time.
     */
    public static int getChargeDuration(ItemStack stack, LivingEntity entity) {
        return 0;
    }
}
