// Stand-in for Minecraft's ScreenPosition: only the members this mod uses.
package net.minecraft.client.gui.navigation;

public record ScreenPosition(int x, int y) {
}
