/*
 * Builds a list of the mod's StonecutterRecipe entries while RecipeManager finalizes loaded
 * recipes, and exposes it as a SingleInputSet. The first injection runs right after the first
 * RecipeMap.values() call in finalizeRecipeLoading and refills a static list. The second runs at
 * the method's tail and wraps that list in the per-instance set. Both getters return that same
 * set, which stays empty until a load has finished.
 */
package net.dorrotix.exotelcraft.mixin.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.StonecutterRecipe;
import net.dorrotix.exotelcraft.PotatoCutterRecipeSource;
import net.dorrotix.exotelcraft.SingleInputSetProvider;
import net.dorrotix.exotelcraft.SingleInputSetProvider2;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.SelectableRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RecipeManager.class, priority = 1)
public abstract class RecipeManagerMixin implements PotatoCutterRecipeSource, SingleInputSetProvider, SingleInputSetProvider2 {

    @Shadow
    private RecipeMap recipes;

    @Shadow
    private static boolean isIngredientEnabled(FeatureFlagSet set, Ingredient input) {
        return false;
    }

    @Unique
    private static List<SelectableRecipe.SingleInputEntry<StonecutterRecipe>> singleInputEntryArrayListPoisonousPotatoCutterRecipe = new ArrayList<>();

    @Inject(method = "finalizeRecipeLoading", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/RecipeMap;values()Ljava/util/Collection;", ordinal = 0, shift = At.Shift.AFTER))
    private void collectPoisonousPotatoCutterRecipes(FeatureFlagSet set, CallbackInfo ci) {
        // Cleared first so that a reload rebuilds the list instead of appending to the previous
        // one.
        singleInputEntryArrayListPoisonousPotatoCutterRecipe.clear();
        this.recipes.values().forEach((holder) -> {
            Recipe<?> recipe = holder.value();
            // A recipe passes only if it is special or can be placed, and only then is it matched
            // against StonecutterRecipe; every other recipe type is ignored.
            if ((recipe.isSpecial() || !recipe.placementInfo().isImpossibleToPlace()) && recipe instanceof StonecutterRecipe recipesss) {
                // Both the input ingredient and the recipe's own required features must be enabled
                // in the given flag set, so a recipe gated by a disabled feature is left out.
                if (isIngredientEnabled(set, recipesss.input()) && recipesss.requiredFeatures().isEnabled(set)) {
                    singleInputEntryArrayListPoisonousPotatoCutterRecipe.add(new SelectableRecipe.SingleInputEntry(recipesss.input(), new SelectableRecipe(recipesss.requiredFeatures(), Optional.of(holder))));
                }
            }

        });
    }

    @Unique
    private SelectableRecipe.SingleInputSet<StonecutterRecipe> poisonousPotatoCutterRecipes = SelectableRecipe.SingleInputSet.empty();

    @Inject(method = "finalizeRecipeLoading", at = @At("TAIL"))
    public void finalizeRecipeLoadingMixin(FeatureFlagSet set, CallbackInfo ci){
        // Replaces the set after each load, handing the shared list to the constructor as it
        // stands.
        this.poisonousPotatoCutterRecipes = new SelectableRecipe.SingleInputSet<>(singleInputEntryArrayListPoisonousPotatoCutterRecipe);
    }

    @Override
    public SelectableRecipe.SingleInputSet<StonecutterRecipe> getSingleInputSet() {
        return poisonousPotatoCutterRecipes;
    }

    @Override
    public SelectableRecipe.SingleInputSet<StonecutterRecipe> poisonousPotatoCutterRecipes() {
        return poisonousPotatoCutterRecipes;
    }
}
