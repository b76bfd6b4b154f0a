package net.dorrotix.exotelcraft.world.item.crafting;

import net.minecraft.world.item.crafting.SelectableRecipe;

/**
 * Offers a default accessor for the cutter's selectable recipe set, which returns null unless an
 * implementer overrides it.
 */
public interface ModRecipeAccess {
    default SelectableRecipe.SingleInputSet<PoisonousPotatoCutterRecipe> poisonousPotatoCutterRecipes() {
        return null;
    }
}
