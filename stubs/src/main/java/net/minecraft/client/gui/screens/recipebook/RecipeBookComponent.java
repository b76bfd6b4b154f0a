// Stand-in for Minecraft's RecipeBookComponent: only the members this mod uses.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookComponent<T> {
}
