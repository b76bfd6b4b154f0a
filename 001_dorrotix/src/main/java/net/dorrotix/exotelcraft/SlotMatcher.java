package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;

// Tells whether a stack fits a crafting slot: a slot that shows nothing wants nothing, otherwise the
// stack must be one of the items the slot's display shows.
public final class SlotMatcher {
    private SlotMatcher() {
    }

    public static boolean matches(SlotDisplay display, ContextMap context, ItemStack stack) {
        List<ItemStack> wanted = display.resolveForStacks(context);
        if (wanted.isEmpty()) return stack.isEmpty();
        for (ItemStack option : wanted) {
            // Only the item is compared, so a stack with a different count or different components
            // still matches.
            if (ItemStack.isSameItem(option, stack)) return true;
        }
        return false;
    }
}
