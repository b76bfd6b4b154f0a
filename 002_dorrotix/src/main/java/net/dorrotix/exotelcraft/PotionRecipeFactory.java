package net.dorrotix.exotelcraft;

import java.util.Iterator;

import net.minecraft.core.Registry;

// Bootstrap of the special mine registry: entries come from PotionRecipe.Builder#build(); the default is the first one registered.
public class PotionRecipeFactory {
    public static PotionRecipe defaultRecipe(Registry<PotionRecipe> registry) {
        Iterator<PotionRecipe> entries = registry.iterator();
        // Returns null when the registry is empty, otherwise the first entry in the registry's
        // iteration order.
        return entries.hasNext() ? entries.next() : null;
    }
}
