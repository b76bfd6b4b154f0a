/*
 * Single-input recipe whose serializer, recipe type and recipe-book category come from the mod's
 * own registries. display builds the one entry that recipe viewers show: the input ingredient, the
 * output stack and the mod's station block as the crafting station.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleItemRecipe;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.StonecutterRecipeDisplay;

public class StonecutterRecipe extends SingleItemRecipe {

   /**
    * Wraps the full result stack rather than only its item.
    */
   public SlotDisplay toSlotDisplay() {
      return new SlotDisplay.ItemStackSlotDisplay(this.result());
   }

   @Override
   public RecipeSerializer<StonecutterRecipe> getSerializer() {
      return RecipeSerializers.singleItemSerializer;
   }

   @Override
   public RecipeType<StonecutterRecipe> getType() {
      // Lookups by recipe type find this recipe under ModRecipeTypes.smeltingType.
      return ModRecipeTypes.smeltingType;
   }

   @Override
   public RecipeBookCategory recipeBookCategory() {
      return RecipeBookCategories.secondCategory;
   }

   public StonecutterRecipe(String group, Ingredient input, ItemStack result) {
      super(group, input, result);
   }

   @Override
   public List<RecipeDisplay> display() {
      // Returns exactly one display, so viewers list the recipe once with recipeStationBlock's
      // item as its station.
      return List.of(
         new StonecutterRecipeDisplay(
            this.input().display(), this.toSlotDisplay(), new SlotDisplay.ItemSlotDisplay(ModBlocks.recipeStationBlock.asItem())
         )
      );
   }
}
