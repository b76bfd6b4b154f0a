// Stand-in for Minecraft's GridLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class GridLayout {
    public static class RowHelper {
    }
}
