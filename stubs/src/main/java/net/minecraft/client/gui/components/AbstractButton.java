// Stand-in for Minecraft's AbstractButton: only the members this mod uses.
package net.minecraft.client.gui.components;

public class AbstractButton {
}
