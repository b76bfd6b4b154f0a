// Stand-in for Minecraft's GuiEventListener: only the members this mod uses.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
