package net.dorrotix.exotelcraft;

import net.minecraft.world.item.crafting.SelectableRecipe;

public interface PotatoCutterRecipeSource {
    default SelectableRecipe.SingleInputSet<CraftingItem> poisonousPotatoCutterRecipes() {
        return null;
    }
}
