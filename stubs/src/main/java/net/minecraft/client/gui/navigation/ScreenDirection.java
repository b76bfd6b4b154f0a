// Stand-in for Minecraft's ScreenDirection: only the members this mod uses.
package net.minecraft.client.gui.navigation;

public enum ScreenDirection {
    UP, DOWN, LEFT, RIGHT
}
