// Stand-in for Minecraft's WidgetSprites: only the members this mod uses.
package net.minecraft.client.gui.components;

public class WidgetSprites {
}
