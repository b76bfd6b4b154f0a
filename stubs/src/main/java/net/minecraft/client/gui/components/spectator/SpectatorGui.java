// Stand-in for Minecraft's SpectatorGui: only the members this mod uses.
package net.minecraft.client.gui.components.spectator;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class SpectatorGui {
    /**
     * Empty here; Minecraft draws the hotbar.
     */
    public void renderHotbar(GuiGraphics graphics) {}
    public void renderAction(GuiGraphics graphics) {}
    public void extractHotbar(GuiGraphicsExtractor graphics) {}
    public void extractAction(GuiGraphicsExtractor graphics) {}
}
