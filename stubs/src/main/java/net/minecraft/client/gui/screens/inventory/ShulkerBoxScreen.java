// Stand-in for Minecraft's ShulkerBoxScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class ShulkerBoxScreen {
}
