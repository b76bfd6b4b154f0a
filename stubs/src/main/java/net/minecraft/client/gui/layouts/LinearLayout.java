// Stand-in for Minecraft's LinearLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class LinearLayout {
    public static class Orientation {
    }
}
