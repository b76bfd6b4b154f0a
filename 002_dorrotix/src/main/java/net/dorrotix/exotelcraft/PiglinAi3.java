package net.dorrotix.exotelcraft;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;

public class PiglinAi3 {
    // Items piglins stop to admire.
    public static boolean isLovedItem(ItemStack stack) {
        return stack.is(ItemTags.PIGLIN_LOVED);
    }
}
