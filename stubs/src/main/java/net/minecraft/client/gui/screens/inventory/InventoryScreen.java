// Stand-in for Minecraft's InventoryScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class InventoryScreen {
}
