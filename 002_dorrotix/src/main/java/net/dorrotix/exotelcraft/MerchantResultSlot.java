/*
 * Output slot of a trade menu that players can only take from. The remove method and onQuickCraft
 * add up how many items were produced, and awardCraft reports that count to the stack and resets
 * it. When an item is taken, onTake reads the menu's current offer, tries to pay it from input
 * slots 0 and 1, and on success tells the merchant, awards the traded stat and writes the changed
 * stacks back.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MerchantResultSlot extends Slot {
    private final TradeMenu container;
    private final Player player;
    private int craftedCount;
    private final TradeMerchant merchant;

    @Override
    public ItemStack remove(int amount) {
        if (this.hasItem()) {
            // Counts only what is present, e.g. removing 64 from a stack of 10 adds 10.
            this.craftedCount += Math.min(amount, this.getItem().getCount());
        }

        return super.remove(amount);
    }

    @Override
    public void onTake(Player taker, ItemStack stack) {
        // Awarding first reports the count gathered by remove before it is reset to zero.
        this.awardCraft(stack);
        FurnaceSlotData merchantoffer = this.container.getCurrentRecipe();
        if (merchantoffer != null) {
            ItemStack itemstack = this.container.getItem(0);
            ItemStack itemstack1 = this.container.getItem(1);
            // The offer may be paid with the two input slots in either order
            if (this.tryTrade(merchantoffer, itemstack, itemstack1) || this.tryTrade(merchantoffer, itemstack1, itemstack)) {
                this.merchant.notifyTrade(merchantoffer);
                taker.awardStat(Stats.TRADED_WITH_VILLAGER);
                // tryTrade shrank these stacks in place, so they are stored back into the menu
                // after payment.
                this.container.setItem(0, itemstack);
                this.container.setItem(1, itemstack1);
            }

        }
    }
    protected void onQuickCraft(ItemStack stack, int amount) {
        this.craftedCount += amount;
        this.awardCraft(stack);
    }

    /**
     * The first stack must match the offer's input stack and the second its output stack, both by
     * item and at least by count, and only then are both shrunk.
     */
    private boolean tryTrade(FurnaceSlotData offer, ItemStack itemStackInSlot1, ItemStack itemStackInSlot2) {
        ItemStack itemstack = offer.getInputStack();
        ItemStack itemstack1 = offer.getOutputStack();
        if (itemStackInSlot1.getItem() == itemstack.getItem() && itemStackInSlot1.getCount() >= itemstack.getCount()) {
            if (!itemstack1.isEmpty() && !itemStackInSlot2.isEmpty() && itemstack1.getItem() == itemStackInSlot2.getItem() && itemStackInSlot2.getCount() >= itemstack1.getCount()) {
                itemStackInSlot1.shrink(itemstack.getCount());
                itemStackInSlot2.shrink(itemstack1.getCount());
                return true;
            }
            // An offer whose output stack is empty is paid only when the second slot is also
            // empty, e.g. any item left in it makes this pass fail.
            if (itemstack1.isEmpty() && itemStackInSlot2.isEmpty()) {
                itemStackInSlot1.shrink(itemstack.getCount());
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Always refusing keeps players from inserting items into the result slot.
        return false;
    }

    protected void awardCraft(ItemStack stack) {
        stack.onCraftedBy(this.player, this.craftedCount);
        this.craftedCount = 0;
    }
    public MerchantResultSlot(Player player, TradeMerchant merchant, TradeMenu container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.player = player;
        this.merchant = merchant;
        this.container = container;
    }
}
