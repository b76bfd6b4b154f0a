package net.dorrotix.exotelcraft;

import java.util.Iterator;

import net.minecraft.core.Registry;

/**
 * Default entry of the special-mine registry (ModRegistries.STAT_REGISTRY): the first special mine
 * registered, or null while none is.
 */
public class PotionRecipeFactory {
    public static PotionRecipe defaultRecipe(Registry<PotionRecipe> registry) {
        Iterator<PotionRecipe> recipes = registry.iterator();
        return recipes.hasNext() ? recipes.next() : null;
    }
}
