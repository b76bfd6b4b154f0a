package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Added to the eye of ender item by EnderEyeItemMixin: throws an eye towards the nearest located structure.
 */
public interface EnderEyeBehavior {
    /**
     * Called with the level, player, hand and stack of the use, and returns the result of that
     * use.
     */
    InteractionResult throwEnderEye(Level level, Player player, InteractionHand hand, ItemStack stack);
}
