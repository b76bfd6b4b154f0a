/*
 * Holds a fixed-size list of item stacks as a recipe input. It is built either as empty slots of a
 * given count or from the given stacks.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class LegacyRecipeInput implements RecipeInput {
    private final int size;
    private final NonNullList<ItemStack> items;

    public LegacyRecipeInput(int i) {
        this.size = i;
        this.items = NonNullList.withSize(i, ItemStack.EMPTY);
    }

    public LegacyRecipeInput(ItemStack... itemStacks) {
        this.size = itemStacks.length;
        this.items = NonNullList.of(ItemStack.EMPTY, itemStacks);
    }

    public ItemStack getItem(int i) {
        // An index outside the list returns an empty stack instead of throwing.
        return i >= 0 && i < this.items.size() ? this.items.get(i) : ItemStack.EMPTY;
    }

    public int size() {
        return this.size;
    }
}
