// Stand-in for Minecraft's RecipeMap: only the members this mod uses.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeMap {
    private final List<RecipeHolder<?>> recipes = new ArrayList<>();

    public Collection<RecipeHolder<?>> values() {
        return recipes;
    }
}
