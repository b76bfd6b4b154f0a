// Stand-in for Minecraft's StringWidget: only the members this mod uses.
package net.minecraft.client.gui.components;

public class StringWidget {
}
