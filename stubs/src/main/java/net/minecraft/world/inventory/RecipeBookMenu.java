// Stand-in for Minecraft's RecipeBookMenu: only the members this mod uses.
package net.minecraft.world.inventory;

public class RecipeBookMenu {
    public static class PostPlaceAction {
    }
}
