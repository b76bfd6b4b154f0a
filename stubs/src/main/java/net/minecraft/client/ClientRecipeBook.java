// Stand-in for Minecraft's ClientRecipeBook: only the members this mod uses.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.inventory.RecipeBookType;

public class ClientRecipeBook {
    private final Map<RecipeBookType, Boolean> open = new HashMap<>();
    private final Map<RecipeBookType, Boolean> filtering = new HashMap<>();

    public void setOpen(RecipeBookType type, boolean open) { this.open.put(type, open); }
    public void setFiltering(RecipeBookType type, boolean filtering) { this.filtering.put(type, filtering); }
}
