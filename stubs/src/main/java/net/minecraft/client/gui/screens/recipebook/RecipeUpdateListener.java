// Stand-in for Minecraft's RecipeUpdateListener: only the members this mod uses.
package net.minecraft.client.gui.screens.recipebook;

public interface RecipeUpdateListener {
}
