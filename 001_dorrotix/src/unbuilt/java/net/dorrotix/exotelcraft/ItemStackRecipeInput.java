/*
 * Recipe input of a fixed number of item stack slots, either all EMPTY or filled from the given
 * stacks.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class ItemStackRecipeInput implements RecipeInput {

    private final int size;
    private final NonNullList<ItemStack> stacks;

    public ItemStackRecipeInput(int size) {
        this.size = size;
        this.stacks = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public ItemStackRecipeInput(ItemStack... stacks) {
        this.size = stacks.length;
        // EMPTY is the list's default element and size follows the array length, so size() matches
        // the list.
        this.stacks = NonNullList.of(ItemStack.EMPTY, stacks);
    }

    @Override
    public ItemStack getItem(int slot) {
        // With size 3, slots -1 and 3 both return EMPTY rather than throwing.
        if (slot < 0 || slot >= stacks.size()) {
            return ItemStack.EMPTY;
        }
        return stacks.get(slot);
    }

    @Override
    public int size() {
        return size;
    }
}
