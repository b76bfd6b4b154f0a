/*
 * Offers a recipe-set accessor whose default returns null until an implementer overrides it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.crafting.SelectableRecipe;

public interface PotatoCutterRecipeSource {
    default SelectableRecipe.SingleInputSet<StonecutterRecipe> poisonousPotatoCutterRecipes() {
        return null;
    }
}
