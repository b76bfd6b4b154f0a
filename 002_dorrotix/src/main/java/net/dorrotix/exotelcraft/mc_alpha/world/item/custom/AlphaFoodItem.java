/*
 * Defines an item that, when used, heals the player by a fixed number of health points and removes
 * one item from the stack in the hand used.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AlphaFoodItem extends Item {
    public int healthRegen;

    /**
     * The boxed amount is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public AlphaFoodItem(Properties properties, Integer healthPoints) {
        super(properties);
        this.healthRegen = healthPoints;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand interactionHand) {
        // The stack is read from the hand that triggered the use, so an item in either hand is
        // consumed correctly.
        ItemStack itemStack = player.getItemInHand(interactionHand);
        // No check of current health or level side comes first, so each use heals and shrinks the
        // stack.
        player.heal(healthRegen);
        itemStack.shrink(1);
        return InteractionResult.PASS;
    }
}
