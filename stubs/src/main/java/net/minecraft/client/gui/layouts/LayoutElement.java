// Stand-in for Minecraft's LayoutElement: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public interface LayoutElement {
}
