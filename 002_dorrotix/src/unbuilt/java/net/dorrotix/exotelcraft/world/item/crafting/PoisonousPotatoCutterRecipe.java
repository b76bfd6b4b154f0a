/*
 * Describes a one-input, one-output cutting recipe for the poisonous potato cutter block. It
 * reuses the vanilla single-item recipe base to hold the group, input ingredient and result stack.
 * It links to its own recipe type and serializer, and takes the stonecutter display layout in
 * recipe viewers with the cutter block shown as the station. Its recipe book category comes from
 * ModRecipeBookCategories.
 */
package net.dorrotix.exotelcraft.world.item.crafting;

import java.util.List;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.item.crafting.ModRecipeSerializer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleItemRecipe;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.StonecutterRecipeDisplay;

public class PoisonousPotatoCutterRecipe extends SingleItemRecipe {
    public PoisonousPotatoCutterRecipe(String group, Ingredient input, ItemStack result) {
        super(group, input, result);
    }

    public RecipeType<PoisonousPotatoCutterRecipe> getType() {
        return ModRecipeType.POISONOUS_POTATO_CUTTING;
    }

    public RecipeSerializer<PoisonousPotatoCutterRecipe> getSerializer() {
        return ModRecipeSerializer.POISONOUS_POTATO_CUTTER_RECIPE;
    }

    @Override
    public List<RecipeDisplay> display() {
        // Returns one display entry built from the input ingredient's display, the result display
        // and the cutter block's item as the station.
        return List.of(new StonecutterRecipeDisplay(input().display(), resultDisplay(), new SlotDisplay.ItemSlotDisplay(ModBlocks.POISONOUS_POTATO_CUTTER.asItem())));
    }

    @Override
    public SlotDisplay resultDisplay() {
        // Shows the full result stack, so its count and components appear, not just the item.
        return new SlotDisplay.ItemStackSlotDisplay(result());
    }

	@Override
	public RecipeBookCategory recipeBookCategory() {
		return ModRecipeBookCategories.POISONOUS_POTATO_CUTER;
	}
}
