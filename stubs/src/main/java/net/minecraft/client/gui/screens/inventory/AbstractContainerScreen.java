// Stand-in for Minecraft's AbstractContainerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class AbstractContainerScreen<T> {
}
