// Stand-in for Minecraft's ServerRecipeBook: only the members this mod uses.
package net.minecraft.stats;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public class ServerRecipeBook {
    protected final Set<ResourceKey<Recipe<?>>> known = new HashSet<>();

    public boolean contains(ResourceKey<Recipe<?>> recipe) { return known.contains(recipe); }
}
