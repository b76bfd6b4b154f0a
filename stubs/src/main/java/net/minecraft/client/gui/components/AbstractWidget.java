// Stand-in for Minecraft's AbstractWidget: only the members this mod uses.
package net.minecraft.client.gui.components;

public class AbstractWidget {
}
