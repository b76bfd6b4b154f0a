// Stand-in for Minecraft's GuiGraphicsExtractor: only the members this mod uses.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    public static class HoveredTextEffects {
    }
    public static class ScissorStack {
    }
}
