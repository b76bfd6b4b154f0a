// Stand-in for Minecraft's ItemUtils: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    public static InteractionResult startUsingInstantly(Level level, Player player, InteractionHand hand) {
        return InteractionResult.CONSUME;
    }

    /**
     * Unlike Minecraft, filledStack is lost while empties remain, rather than going to the
     * player's inventory.
     */
    public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack, boolean preventDuplicates) {
        emptyStack.consume(1, player);
        return emptyStack.isEmpty() ? filledStack : emptyStack;
    }

    public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack) {
        return createFilledResult(emptyStack, player, filledStack, true);
    }
}
