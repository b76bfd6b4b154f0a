// Stand-in for Minecraft's ImageWidget: only the members this mod uses.
package net.minecraft.client.gui.components;

public class ImageWidget {
}
