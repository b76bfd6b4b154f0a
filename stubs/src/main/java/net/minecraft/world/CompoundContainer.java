// Stand-in for Minecraft's CompoundContainer: only the members this mod uses.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's, it does not forward startOpen, stopOpen, canPlaceItem or getMaxStackSize to
 * its halves, so Container's defaults apply.
 */
public class CompoundContainer implements Container {
    private final Container first;
    private final Container second;

    public CompoundContainer(Container first, Container second) {
        this.first = first;
        this.second = second;
    }

    public boolean contains(Container container) {
        return first == container || second == container;
    }

    @Override
    public int getContainerSize() {
        return first.getContainerSize() + second.getContainerSize();
    }

    @Override
    public boolean isEmpty() {
        return first.isEmpty() && second.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= first.getContainerSize() ? second.getItem(slot - first.getContainerSize()) : first.getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return slot >= first.getContainerSize() ? second.removeItem(slot - first.getContainerSize(), amount) : first.removeItem(slot, amount);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot >= first.getContainerSize()) {
            second.setItem(slot - first.getContainerSize(), stack);
        } else {
            first.setItem(slot, stack);
        }
    }

    @Override
    public void setChanged() {
        first.setChanged();
        second.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return first.stillValid(player) && second.stillValid(player);
    }
}
