// Stand-in for Minecraft's CraftingScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class CraftingScreen {
}
