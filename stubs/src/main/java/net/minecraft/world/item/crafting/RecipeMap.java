// Stand-in for Minecraft's RecipeMap: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class RecipeMap {
}
