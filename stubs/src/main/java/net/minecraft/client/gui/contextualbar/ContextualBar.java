// Stand-in for Minecraft's ContextualBar: only the members this mod uses.
package net.minecraft.client.gui.contextualbar;

public interface ContextualBar {
}
