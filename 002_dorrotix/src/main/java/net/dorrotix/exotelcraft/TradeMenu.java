package net.dorrotix.exotelcraft;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * The three trade slots of a TradingMenu: slots 0 and 1 take the payment, slot 2 shows the result
 * of the offer that the payment matches (preferring the offer selected in the menu).
 */
public class TradeMenu extends SimpleContainer {
    private final Player player;
    private final TradeMerchant merchant;
    private @Nullable FurnaceSlotData currentRecipe;
    private int currentRecipeIndex;

    public TradeMenu(Player player, TradeMerchant merchant) {
        super(3);
        this.player = player;
        this.merchant = merchant;
    }

    /**
     * Only taking from a payment slot rematches the trade. Taking the result from slot 2 doesn't,
     * and an empty removal changes nothing.
     */
    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = super.removeItem(slot, amount);
        if (slot != 2 && !stack.isEmpty()) {
            this.resetRecipeAndSlots();
        }
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        super.setItem(slot, stack);
        // Writing slot 2 directly doesn't rematch. resetRecipeAndSlots writes slot 2 through super
        // to avoid calling itself again.
        if (slot != 2) {
            this.resetRecipeAndSlots();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while this player is the merchant's trading player.
        return this.merchant.getTradingPlayer() == player;
    }

    /** Looks up the offer matching the payment slots and puts its result into slot 2. */
    public void resetRecipeAndSlots() {
        this.currentRecipe = null;
        ItemStack first = this.getItem(0);
        ItemStack second = this.getItem(1);
        // A payment only in slot 1 is matched as if it were in slot 0.
        if (first.isEmpty()) {
            first = second;
            second = ItemStack.EMPTY;
        }
        TradeList offers = this.merchant.getOffers();
        if (first.isEmpty() || offers == null || offers.isEmpty()) {
            super.setItem(2, ItemStack.EMPTY);
        } else {
            FurnaceSlotData offer = offers.findMatchingOffer(first, second, this.currentRecipeIndex);
            this.currentRecipe = offer;
            // The result is a copy, so changes to the shown stack don't reach the offer's own
            // stack.
            super.setItem(2, offer == null ? ItemStack.EMPTY : offer.getFuelStack().copy());
        }
        // The merchant is told about the result every time, including when it is empty.
        this.merchant.notifyTradeUpdated(this.getItem(2));
    }

    public @Nullable FurnaceSlotData getCurrentRecipe() {
        return this.currentRecipe;
    }

    /**
     * The new preferred offer takes effect at once, because the slots are matched again here.
     */
    public void setCurrentRecipeIndex(int index) {
        this.currentRecipeIndex = index;
        this.resetRecipeAndSlots();
    }
}
