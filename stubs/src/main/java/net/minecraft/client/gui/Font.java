// Stand-in for Minecraft's Font: only the members this mod uses.
package net.minecraft.client.gui;

public class Font {
    public static class DisplayMode {
    }
}
