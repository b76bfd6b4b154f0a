// Stand-in for Minecraft's ContainerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

public class ContainerScreen {
}
