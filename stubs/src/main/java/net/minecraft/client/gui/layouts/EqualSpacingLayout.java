// Stand-in for Minecraft's EqualSpacingLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class EqualSpacingLayout {
    public static class Orientation {
    }
}
