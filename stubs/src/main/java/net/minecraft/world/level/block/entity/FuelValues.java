// Stand-in for Minecraft's FuelValues: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

public class FuelValues {
    /**
     * Always false here; Minecraft looks the item up in its fuel values.
     */
    public boolean isFuel(ItemStack stack) { return false; }
}
