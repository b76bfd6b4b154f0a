// Stand-in for Minecraft's IMEPreeditOverlay: only the members this mod uses.
package net.minecraft.client.gui.components;

public class IMEPreeditOverlay {
}
