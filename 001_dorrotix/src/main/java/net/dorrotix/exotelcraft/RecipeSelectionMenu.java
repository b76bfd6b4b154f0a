/*
 * Container menu with two input slots and a result slot, followed by the player's main inventory
 * and hotbar. Recipe choice and output calculation are delegated to RecipeSlotContainer. Any slot
 * change recomputes the output, and button selections are forwarded to the container. The menu
 * stays valid only while the shared PlayerAccess points at the same player. On close it clears
 * that player and, if the holder reports itself invalid, drops both inputs back to the player.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class RecipeSelectionMenu extends AbstractContainerMenu {
    public final PlayerAccess contextHolder;
    private final RecipeSlotContainer inputs;

    public RecipeSelectionMenu(int containerId, Inventory inventory) {
        // Wraps the opening player as the access holder.
        this(containerId, inventory, new PlayerWrapper(inventory.player));
    }

    public RecipeSelectionMenu(int containerId, Inventory inventory, PlayerAccess contextHolder) {
        super(ModMenus.CHEST_MENU, containerId);
        this.contextHolder = contextHolder;
        this.inputs = new RecipeSlotContainer(inventory.player, contextHolder);
        this.addSlot(new Slot(this.inputs, 0, 36, 53));
        this.addSlot(new Slot(this.inputs, 1, 62, 53));
        // Slot indices: 0 and 1 are the inputs and 2 is the result. The loops below add slots 3 to
        // 29 for the main inventory and 30 to 38 for the hotbar, and the quick-move ranges depend
        // on this order.
        this.addSlot(new RecipeResultSlot(inventory.player, contextHolder, this.inputs, 2, 120, 53));

        int i;
        for(i = 0; i < 3; ++i) {
            for(int j = 0; j < 9; ++j) {
                // The main inventory starts at inventory index 9. For example, row 1, column 2
                // maps to 2 + 9 + 9 = 20, drawn at screen position 44, 102.
                this.addSlot(new Slot(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for(i = 0; i < 9; ++i) {
            this.addSlot(new Slot(inventory, i, 8 + i * 18, 142));
        }

    }

    public RecipeSlotContainer getInputs() {
        return this.inputs;
    }

    @Override
    public void slotsChanged(Container container) {
        // The output is refreshed before the base notification, so anything reacting to the change
        // sees the new result.
        this.inputs.updateOutput();
        super.slotsChanged(container);
    }

    public void selectRecipe(int buttonId) {
        this.inputs.selectRecipe(buttonId);
    }

    public boolean stillValid(Player player) {
        Player p = this.contextHolder.getPlayer();
        return p == player ? true : false;
    }

    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemStack = ItemStack.EMPTY;
        Slot slot = (Slot)this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack itemStack2 = slot.getItem();
            itemStack = itemStack2.copy();
            // The result goes into the inventory and hotbar, filling from the end first.
            // onQuickCraft then reports the amount crafted.
            if (index == 2) {
                if (!this.moveItemStackTo(itemStack2, 3, 39, true)) {
                    return ItemStack.EMPTY;
                }

                slot.onQuickCraft(itemStack2, itemStack);
            } else if (index != 0 && index != 1) {
                if (index >= 3 && index < 30) {
                    if (!this.moveItemStackTo(itemStack2, 30, 39, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (index >= 30 && index < 39 && !this.moveItemStackTo(itemStack2, 3, 30, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(itemStack2, 3, 39, false)) {
                return ItemStack.EMPTY;
            }

            if (itemStack2.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // The count did not change, so nothing moved; returning empty reports that no transfer
            // happened.
            if (itemStack2.getCount() == itemStack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemStack2);
        }

        return itemStack;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.contextHolder.setPlayer((Player)null);
        super.removed(player);
        // Inputs are dropped only when the holder is no longer valid, and the result slot is never
        // dropped here.
        if (!this.contextHolder.isValid()) {
            ItemStack itemStack = this.inputs.removeItemNoUpdate(0);
            if (!itemStack.isEmpty()) {
                player.drop(itemStack, false, Prediction.SERVER_ONLY);
            }

            itemStack = this.inputs.removeItemNoUpdate(1);
            if (!itemStack.isEmpty()) {
                player.drop(itemStack, false, Prediction.SERVER_ONLY);
            }
        }

    }
}
