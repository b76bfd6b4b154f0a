// Stand-in for Minecraft's RecipeDisplay: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {
    public static class Type {
    }
}
