// Stand-in for Minecraft's AbstractContainerWidget: only the members this mod uses.
package net.minecraft.client.gui.components;

public class AbstractContainerWidget {
}
