// Stand-in for Minecraft's RecipeBookCategory: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class RecipeBookCategory {
}
