// Stand-in for Minecraft's RecipeSerializer: only the members this mod uses.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
