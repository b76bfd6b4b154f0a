// Stand-in for Minecraft's RecipeHolder: only the members this mod uses.
package net.minecraft.world.item.crafting;

public class RecipeHolder<T> {
}
