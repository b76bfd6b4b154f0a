// Stand-in for Minecraft's AbstractLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class AbstractLayout {
}
