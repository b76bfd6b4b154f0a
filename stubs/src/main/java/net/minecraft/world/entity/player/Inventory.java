// Stand-in for Minecraft's Inventory: only the members this mod uses.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import java.util.function.Predicate;

public class Inventory implements Container {
    public final Player player;
    /**
     * Starts empty and grows on demand, unlike Minecraft's fixed 36 slots filled with empty
     * stacks.
     */
    private final List<ItemStack> items = new ArrayList<>();
    private int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public List<ItemStack> getNonEquipmentItems() { return this.items; }
    public int getSelectedSlot() { return this.selected; }
    public void setSelectedSlot(int slot) { this.selected = slot; }
    public int getContainerSize() { return this.items.size(); }
    @Override
    public boolean isEmpty() { return this.items.stream().allMatch(stack -> stack == null || stack.isEmpty()); }
    @Override
    public ItemStack getItem(int slot) { return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : ItemStack.EMPTY; }
    public void setItem(int slot, ItemStack stack) {
        while (this.items.size() <= slot) this.items.add(null);
        this.items.set(slot, stack);
    }
    @Override
    public ItemStack removeItem(int slot, int amount) { return ItemStack.EMPTY; }
    @Override
    public void setChanged() { }
    @Override
    public boolean stillValid(Player player) { return player == this.player; }
    public boolean add(ItemStack stack) { this.items.add(stack); return true; }
    public boolean canAddItem(ItemStack stack) { return true; }
    public int findSlotMatchingItem(ItemStack stack) { return this.items.indexOf(stack); }
    public int getFreeSlot() { return -1; }
    public boolean hasAnyOf(Set<Item> items) { return false; }
    @Override
    public void clearContent() { this.items.clear(); }
    public Component getDisplayName() { return null; }

    public boolean hasAnyMatching(Predicate<ItemStack> predicate) { return this.items.stream().anyMatch(predicate); }
}
