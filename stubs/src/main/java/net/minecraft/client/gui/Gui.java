// Stand-in for Minecraft's Gui: only the members this mod uses.
package net.minecraft.client.gui;

public class Gui {
    public static class ContextualInfo {
    }
}
