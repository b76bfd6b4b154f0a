/*
 * Filters the recipes passed to the server recipe book's addRecipes so that recipes whose output
 * item is disabled never get unlocked. Each recipe is tested by assembling it with empty input.
 * Crafting and single-item recipes whose non-empty result fails ItemEnabledChecks.isStackEnabled
 * are dropped and logged. Every other recipe passes through in its original order.
 */
package net.dorrotix.exotelcraft.mixin.stats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ItemEnabledChecks;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleItemRecipe;
import net.minecraft.world.item.crafting.SingleRecipeInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ServerRecipeBook.class)
public class ServerRecipeBookMixin {
    /**
     * Runs at method entry and replaces the incoming recipes argument with the returned list, so
     * the rest of addRecipes only ever sees the filtered collection.
     */
    @ModifyVariable(method = "addRecipes", at = @At("HEAD"), argsOnly = true, name = "recipes")
    private Collection<RecipeHolder<?>> filterDisabledRecipes(Collection<RecipeHolder<?>> recipes) {
        List<RecipeHolder<?>> filteredRecipes = new ArrayList<>();

        for (RecipeHolder<?> recipeHolder : recipes) {
            boolean shouldFilter = false;

            // Recipes of any other type are never inspected and are always kept.
            if (recipeHolder.value() instanceof CraftingRecipe craftingRecipe) {
                // If assembling throws, the exception is swallowed and shouldFilter stays false,
                // so a recipe that cannot be assembled from empty input is kept. An empty result
                // is kept for the same reason.
                try {
                    ItemStack result = craftingRecipe.assemble(CraftingInput.EMPTY);
                    if (!result.isEmpty() && !ItemEnabledChecks.isStackEnabled(result)) {
                        shouldFilter = true;
                    }
                } catch (Exception e) {
                }
            } else if (recipeHolder.value() instanceof SingleItemRecipe singleItemRecipe) {
                try {
                    ItemStack result = singleItemRecipe.assemble(new SingleRecipeInput(ItemStack.EMPTY));
                    if (!result.isEmpty() && !ItemEnabledChecks.isStackEnabled(result)) {
                        shouldFilter = true;
                    }
                } catch (Exception e) {
                }
            }

            if (!shouldFilter) {
                filteredRecipes.add(recipeHolder);
            } else {
                ExotelMod.logIfEnabled("Blocked disabled recipe from entering recipe book: " + recipeHolder.id().identifier());
            }
        }

        return filteredRecipes;
    }
}
