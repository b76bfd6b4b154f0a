// Stand-in for Minecraft's ServerPlaceRecipe: only the members this mod uses.
package net.minecraft.recipebook;

public class ServerPlaceRecipe {
    public static class CraftingMenuAccess {
    }
}
