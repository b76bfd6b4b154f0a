/*
 * A shapeless special crafting recipe. It accepts a grid holding one activator item and exactly
 * one other non-empty stack, and outputs a copy of that other stack with its count set to 2.
 * matches and assemble each hand off to a helper that runs the same slot scan, so the two loops
 * must be changed together or a matched grid could assemble to EMPTY. Its serializer is
 * RecipeSerializers.customSerializerB.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class ExoCraftingRecipeTwo extends CustomRecipe {
   public ExoCraftingRecipeTwo(CraftingBookCategory recipecategory) {
      super(recipecategory);
   }

   public boolean matches(CraftingInput input, Level level) {
      return this.matchesInput(input, level);
   }

   /**
    * Scans every slot once. The first activator seen becomes the catalyst. Any other non-empty
    * stack, including a second activator, fills the single "other" place, and a second such stack
    * rejects the grid at once. Example: two activators and nothing else match, with the second one
    * being the item that gets duplicated.
    */
   public boolean matchesInput(CraftingInput input, Level level) {
      int catalystCount = 0;
      ItemStack itemstack = ItemStack.EMPTY;
      int slot = 0;

      while(slot < input.size()) {
         ItemStack itemstack1 = input.getItem(slot);
         if (!itemstack1.isEmpty()) {
            if (catalystCount == 0 && itemstack1.is(ModItems.activatorItem)) {
               ++catalystCount;
            } else {
               if (!itemstack.isEmpty()) {
                  return false;
               }

               itemstack = itemstack1;
            }
         }

         ++slot;
      }

      // Both roles must be filled, so an empty grid, a lone activator or a lone other item returns
      // false.
      if (!itemstack.isEmpty() && catalystCount != 0) {
         return true;
      }

      return false;
   }

   @Override
   public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
      return this.assembleResult(input, registries);
   }

   /**
    * Mirrors matchesInput slot for slot, returning ItemStack.EMPTY where that method returns
    * false.
    */
   public ItemStack assembleResult(CraftingInput input, HolderLookup.Provider registries) {
      int catalystCount = 0;
      ItemStack itemstack = ItemStack.EMPTY;
      int slot = 0;

      while(true) {
         if (slot >= input.size()) {
            if (!itemstack.isEmpty() && catalystCount != 0) {
               // The grid stack is copied so the input isn't altered. The count is then forced to
               // 2 whatever the input count was: a stack of 5 in the grid still yields 2.
               ItemStack itemstack2 = itemstack.copy();
               itemstack2.setCount(2);
               return itemstack2;
            }

            return ItemStack.EMPTY;
         }

         ItemStack itemstack1 = input.getItem(slot);
         if (!itemstack1.isEmpty()) {
            if (catalystCount == 0 && itemstack1.is(ModItems.activatorItem)) {
               ++catalystCount;
            } else {
               if (!itemstack.isEmpty()) {
                  return ItemStack.EMPTY;
               }

               itemstack = itemstack1;
            }
         }

         ++slot;
      }
   }

   public RecipeSerializer<? extends CustomRecipe> getSerializer() {
      return RecipeSerializers.customSerializerB;
   }
}
