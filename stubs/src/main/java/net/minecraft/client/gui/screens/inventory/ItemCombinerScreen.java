// Stand-in for Minecraft's ItemCombinerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class ItemCombinerScreen<T> {
}
