// Stand-in for Minecraft's ContainerEventHandler: only the members this mod uses.
package net.minecraft.client.gui.components.events;

public interface ContainerEventHandler {
}
