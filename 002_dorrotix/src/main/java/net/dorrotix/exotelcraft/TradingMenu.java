/*
 * Lays out a trading screen between a player and a TradeMerchant. Menu slots 0 and 1 are trade
 * inputs, slot 2 is the result, 3–29 are the main inventory and 30–38 the hotbar, and shift-clicks
 * move stacks between these ranges. Changes to the trade container reset its recipe and slots.
 * Closing the menu detaches the player from the merchant, and on the server the two input stacks
 * go back to the player.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class TradingMenu extends AbstractContainerMenu {
   public TradeMenu getTradeContainer() {
      return this.tradeContainer;
   }

   public final TradeMerchant merchant;
   private final TradeMenu tradeContainer;

   public TradingMenu(int containerId, Inventory playerInventory) {
      // When no merchant is supplied, the player's own PlayerMerchant is used.
      this(containerId, playerInventory, new PlayerMerchant(playerInventory.player));
   }

   public TradingMenu(int containerId, Inventory playerInventory, TradeMerchant container) {
      super(ModMenuTypes.merchantMenuType, containerId);
      this.merchant = container;
      this.tradeContainer = new TradeMenu(playerInventory.player, container);
      this.addSlot(new Slot(this.tradeContainer, 0, 36, 53));
      this.addSlot(new Slot(this.tradeContainer, 1, 62, 53));
      // The result slot takes index 2, which quickMoveStack relies on.
      this.addSlot(new MerchantResultSlot(playerInventory.player, container, this.tradeContainer, 2, 120, 53));

      int i;
      int k;
      // Menu slots 3–29 map to inventory indices 9–35: row 1, column 2 is inventory slot 20, drawn
      // at x 44, y 102.
      for(i = 0; i < 3; ++i) {
         for(k = 0; k < 9; ++k) {
            this.addSlot(new Slot(playerInventory, k + i * 9 + 9, 8 + k * 18, 84 + i * 18));
         }
      }

      // Hotbar inventory slots 0–8 become menu slots 30–38.
      for(i = 0; i < 9; ++i) {
         this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
      }

   }

   public void setSelectedRecipe(int recipeIndex) {
      this.tradeContainer.setCurrentRecipeIndex(recipeIndex);
   }

   public boolean stillValid(Player player) {
      // The menu stays open only while this player is still the merchant's trading player.
      return this.merchant.getTradingPlayer() == player;
   }

   public ItemStack quickMoveStack(Player player, int index) {
      ItemStack itemstack = ItemStack.EMPTY;
      Slot slot = this.slots.get(index);
      if (slot != null && slot.hasItem()) {
         ItemStack itemstack1 = slot.getItem();
         itemstack = itemstack1.copy();
         // The result goes into any player slot, filling from the hotbar end, and onQuickCraft
         // then receives the stack and its copy.
         if (index == 2) {
            if (!this.moveItemStackTo(itemstack1, 3, 39, true)) {
               return ItemStack.EMPTY;
            }

            slot.onQuickCraft(itemstack1, itemstack);
         } else if (index != 0 && index != 1) {
            // The main inventory moves to the hotbar and the hotbar to the main inventory, while
            // inputs 0 and 1 may go anywhere in 3–38.
            if (index >= 3 && index < 30) {
               if (!this.moveItemStackTo(itemstack1, 30, 39, false)) {
                  return ItemStack.EMPTY;
               }
            } else if (index >= 30 && index < 39 && !this.moveItemStackTo(itemstack1, 3, 30, false)) {
                  return ItemStack.EMPTY;
            }
         } else if (!this.moveItemStackTo(itemstack1, 3, 39, false)) {
            return ItemStack.EMPTY;
         }

         if (itemstack1.isEmpty()) {
            slot.set(ItemStack.EMPTY);
         } else {
            slot.setChanged();
         }

         // An unchanged count means nothing moved, so EMPTY is returned.
         if (itemstack1.getCount() == itemstack.getCount()) {
            return ItemStack.EMPTY;
         }

         slot.onTake(player, itemstack1);
      }

      return itemstack;
   }

   public void removed(Player player) {
      super.removed(player);
      this.merchant.setTradingPlayer((Player)null);
      super.removed(player);
      // Only the server returns the two inputs, by dropping them from the player; whatever is in
      // the result slot is not returned.
      if (!this.merchant.isClientSide()) {
         ItemStack itemstack = this.tradeContainer.removeItemNoUpdate(0);
         if (!itemstack.isEmpty()) {
            player.drop(itemstack, false);
         }

         itemstack = this.tradeContainer.removeItemNoUpdate(1);
         if (!itemstack.isEmpty()) {
            player.drop(itemstack, false);
         }

      }
   }

   public void slotsChanged(Container container) {
      // The trade recipe and slots are reset before the base class handles the change.
      this.tradeContainer.resetRecipeAndSlots();
      super.slotsChanged(container);
   }
}
