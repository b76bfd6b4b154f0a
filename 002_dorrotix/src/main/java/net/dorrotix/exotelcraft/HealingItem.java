/*
 * A consumable item: each use heals the player by healAmount, takes one item from the stack in the
 * used hand, and returns PASS.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HealingItem extends Item {
    public int healAmount;

    /**
     * healAmount is unboxed to int here, so a null argument throws a NullPointerException.
     */
    public HealingItem(Properties pProperties, Integer healAmount) {
        super(pProperties);
        this.healAmount = healAmount;
    }

    @Override
    public InteractionResult use(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack itemstack = pPlayer.getItemInHand(pUsedHand);
        // Healing and shrinking happen on every use, whatever the player's current health.
        pPlayer.heal(healAmount);
        itemstack.shrink(1);
        return InteractionResult.PASS;
    }
}
