// Stand-in for Minecraft's ImageButton: only the members this mod uses.
package net.minecraft.client.gui.components;

public class ImageButton {
}
