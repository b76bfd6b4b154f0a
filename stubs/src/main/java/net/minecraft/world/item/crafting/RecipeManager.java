// Stand-in for Minecraft's RecipeManager: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class RecipeManager {
    public static class CachedCheck {
    }
    public static class IngredientExtractor {
    }
    public static class ServerDisplayInfo {
    }
}
