// Stand-in for Minecraft's AbstractRecipeBookScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class AbstractRecipeBookScreen<T> {
}
