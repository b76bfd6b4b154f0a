// Stand-in for Minecraft's Tooltip: only the members this mod uses.
package net.minecraft.client.gui.components;

public class Tooltip {
}
