/*
 * Holds a fixed-size list of item stacks as recipe input, and returns an empty stack for any index
 * that is out of range.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class ItemStackRecipeInput implements RecipeInput {
   private final NonNullList<ItemStack> items;
   private final int count;

   public ItemStackRecipeInput(ItemStack... pItems) {
      // size() reports this count, which matches the list length in both constructors.
      this.count = pItems.length;
      this.items = NonNullList.of(ItemStack.EMPTY, pItems);
   }

   public ItemStack getItem(int pIndex) {
      // A negative index, or an index past the end, gives ItemStack.EMPTY instead of throwing.
      return pIndex >= 0 && pIndex < this.items.size() ? this.items.get(pIndex) : ItemStack.EMPTY;
   }

   public ItemStackRecipeInput(int customInputSize) {
      this.count = customInputSize;
      this.items = NonNullList.withSize(customInputSize, ItemStack.EMPTY);
   }

   public int size() {
      return this.count;
   }
}
