// Stand-in for Minecraft's ContextualBarRenderer: only the members this mod uses.
package net.minecraft.client.gui.contextualbar;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public interface ContextualBarRenderer {
    void renderBackground(GuiGraphics graphics, DeltaTracker deltaTracker);

    void render(GuiGraphics graphics, DeltaTracker deltaTracker);

    default int left(Window window) { return (window.getGuiScaledWidth() - 182) / 2; }

    default int top(Window window) { return window.getGuiScaledHeight() - 24 - 5; }
}
