// Stand-in for Minecraft's GuiGraphics: only the members this mod uses.
package net.minecraft.client.gui;

public class GuiGraphics {
    public static class HoveredTextEffects {
    }
}
