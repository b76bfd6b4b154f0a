package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class PiglinAi3 {
    // Items piglins stop to admire.
    public static boolean isLovedItem(ItemStack stack) {
        return stack.is(ItemTags.PIGLIN_LOVED);
    }

    // Takes the admired item out of the off hand and drops it.
    public static void stopHoldingOffHandItem(ServerLevel level, ItemHoldingEntity entity, boolean barter) {
        ItemStack stack = entity.getItemInHand(InteractionHand.OFF_HAND);
        // The hand is cleared before the drop, so the dropped stack is the only copy left.
        entity.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        if (!stack.isEmpty()) {
            entity.spawnAtLocation(level, stack);
        }
    }
}
