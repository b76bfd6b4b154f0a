// Stand-in for Minecraft's Container: only the members this mod uses.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container extends Clearable {
    int getContainerSize();

    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) {
            if (!getItem(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    ItemStack getItem(int slot);

    ItemStack removeItem(int slot, int amount);

    void setItem(int slot, ItemStack stack);

    void setChanged();

    boolean stillValid(Player player);

    /**
     * Minecraft declares this abstract; this stub's default reads the slot and then empties it.
     */
    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    default void startOpen(Player player) {
    }

    default void stopOpen(Player player) {
    }

    default int getMaxStackSize() {
        return 99;
    }

    default boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }

    @Override
    default void clearContent() {
        for (int i = 0; i < getContainerSize(); i++) {
            setItem(i, ItemStack.EMPTY);
        }
    }
}
