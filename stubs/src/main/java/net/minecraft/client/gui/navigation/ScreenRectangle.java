// Stand-in for Minecraft's ScreenRectangle: only the members this mod uses.
package net.minecraft.client.gui.navigation;

public class ScreenRectangle {
}
