package net.dorrotix.exotelcraft;

import net.minecraft.world.item.ItemStack;

// A mob that can be fed: says which items it takes as food.
public interface Feedable {
    /**
     * True when this mob accepts the stack as food.
     */
    boolean isFood(ItemStack stack);
}
