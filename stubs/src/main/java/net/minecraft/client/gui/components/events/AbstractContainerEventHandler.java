// Stand-in for Minecraft's AbstractContainerEventHandler: only the members this mod uses.
package net.minecraft.client.gui.components.events;

public class AbstractContainerEventHandler {
}
