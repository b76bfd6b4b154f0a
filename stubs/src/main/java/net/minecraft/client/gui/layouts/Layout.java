// Stand-in for Minecraft's Layout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public interface Layout {
}
