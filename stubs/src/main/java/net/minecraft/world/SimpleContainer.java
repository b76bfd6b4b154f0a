// Stand-in for Minecraft's SimpleContainer: only the members this mod uses.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final List<ItemStack> items;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(ItemStack.EMPTY);
        }
    }

    public SimpleContainer(ItemStack... items) {
        this.size = items.length;
        this.items = new ArrayList<>(List.of(items));
    }

    @Override
    public int getContainerSize() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < size ? items.get(slot) : ItemStack.EMPTY;
    }

    public List<ItemStack> getItems() {
        return items;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack taken = stack.split(amount);
        setChanged();
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Stores the stack without capping its count, unlike Minecraft, which limits it to the
        // container's maximum.
        items.set(slot, stack);
        setChanged();
    }

    /**
     * Fills slots in one pass, so an earlier empty slot takes everything: with slots empty and 10
     * stone, adding 5 stone lands in slot 0 here, while Minecraft tops up matching stacks first.
     */
    public ItemStack addItem(ItemStack stack) {
        ItemStack remaining = stack.copy();
        for (int i = 0; i < size && !remaining.isEmpty(); i++) {
            ItemStack current = getItem(i);
            if (current.isEmpty()) {
                setItem(i, remaining.copy());
                remaining = ItemStack.EMPTY;
            } else if (ItemStack.isSameItemSameComponents(current, remaining)) {
                int moved = Math.min(remaining.getCount(), current.getMaxStackSize() - current.getCount());
                if (moved > 0) {
                    current.grow(moved);
                    remaining.shrink(moved);
                }
            }
        }
        setChanged();
        return remaining.isEmpty() ? ItemStack.EMPTY : remaining;
    }

    public boolean canAddItem(ItemStack stack) {
        for (ItemStack current : items) {
            if (current.isEmpty() || ItemStack.isSameItemSameComponents(current, stack) && current.getCount() < current.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty body, so no listeners hear of changes, unlike Minecraft's.
     */
    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
