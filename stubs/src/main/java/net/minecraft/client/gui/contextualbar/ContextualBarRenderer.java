// Stand-in for Minecraft's ContextualBarRenderer: only the members this mod uses.
package net.minecraft.client.gui.contextualbar;

public interface ContextualBarRenderer {
}
