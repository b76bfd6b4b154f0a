// Stand-in for Minecraft's AbstractScrollArea: only the members this mod uses.
package net.minecraft.client.gui.components;

public class AbstractScrollArea {
}
