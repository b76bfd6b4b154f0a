/*
 * Offers one accessor for a set of PoisonousPotatoCutterRecipe entries that returns null unless an
 * implementer overrides it.
 */
package net.dorrotix.exotelcraft.more;

import net.dorrotix.exotelcraft.world.item.crafting.PoisonousPotatoCutterRecipe;
import net.minecraft.world.item.crafting.SelectableRecipe;

public interface RecipeManagerMore {
    default SelectableRecipe.SingleInputSet<PoisonousPotatoCutterRecipe> getSynchronizedPoisonousPotatoCutterRecipes() {return null;}
}
