// Stand-in for Minecraft's Renderable: only the members this mod uses.
package net.minecraft.client.gui.components;

public interface Renderable {
}
