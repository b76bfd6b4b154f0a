/*
 * craftedCount gathers how many result items left the slot through remove or quick-craft, and
 * awardCraft hands that count to onCraftedBy before resetting it. Payment happens in onTake:
 * tryTrade shrinks the input stacks in place, and they are written back into container slots 0 and
 * 1 only when a trade was paid.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Result slot of the recipe selection (trading) menu. Taking the result pays the selected trade
 * with the two input slots, in either order, and tells the player access about the trade.
 * 001 names this class ResultSlot2, which 002 already uses for its stonecutter slot.
 */
public class RecipeResultSlot extends Slot {
    private final RecipeSlotContainer container;
    private final Player player;
    /**
     * Items taken since the last award; awardCraft resets it to zero.
     */
    private int craftedCount;
    private final PlayerAccess access;

    public RecipeResultSlot(Player player, PlayerAccess access, RecipeSlotContainer container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.access = access;
        this.container = container;
    }

    @Override
    public ItemStack remove(int amount) {
        if (this.hasItem()) {
            // Counts what is really removed: asking for 64 from a stack of 3 adds 3.
            this.craftedCount += Math.min(amount, this.getItem().getCount());
        }

        return super.remove(amount);
    }

    @Override
    public void onTake(Player taker, ItemStack stack) {
        this.awardCraft(stack);
        TradeState trade = this.container.getLastRecipe();
        if (trade != null) {
            ItemStack first = this.container.getItem(0);
            ItemStack second = this.container.getItem(1);
            // The first slot is tried as the primary payment, then the slots swapped; the || stops
            // after the first order that pays, so the inputs are charged at most once.
            if (this.tryTrade(trade, first, second) || this.tryTrade(trade, second, first)) {
                this.access.setListener(trade);
                taker.awardStat(Stats.TRADED_WITH_VILLAGER);
                // Writes the shrunk stacks back so the container registers the change.
                this.container.setItem(0, first);
                this.container.setItem(1, second);
            }
        }
    }

    protected void onQuickCraft(ItemStack stack, int amount) {
        this.craftedCount += amount;
        this.awardCraft(stack);
    }

    private boolean tryTrade(TradeState trade, ItemStack inFirstSlot, ItemStack inSecondSlot) {
        ItemStack primary = trade.getPrimary();
        ItemStack secondary = trade.getSecondary();
        // The primary must match in item and count. With a secondary cost, the other slot must
        // hold enough of it; with none, that slot must be empty. Example: 5 emeralds due, first
        // slot 7 emeralds, second empty: first slot keeps 2.
        if (inFirstSlot.getItem() == primary.getItem() && inFirstSlot.getCount() >= primary.getCount()) {
            if (!secondary.isEmpty() && !inSecondSlot.isEmpty() && secondary.getItem() == inSecondSlot.getItem() && inSecondSlot.getCount() >= secondary.getCount()) {
                inFirstSlot.shrink(primary.getCount());
                inSecondSlot.shrink(secondary.getCount());
                return true;
            }
            if (secondary.isEmpty() && inSecondSlot.isEmpty()) {
                inFirstSlot.shrink(primary.getCount());
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Nothing can be put into the result slot by hand.
        return false;
    }

    protected void awardCraft(ItemStack stack) {
        stack.onCraftedBy(this.player, this.craftedCount);
        this.craftedCount = 0;
    }
}
