// Stand-in for Minecraft's ContextualBar: only the members this mod uses.
package net.minecraft.client.gui.contextualbar;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface ContextualBar {
    void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);

    void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);

    default int left(Window window) { return (window.getGuiScaledWidth() - 182) / 2; }

    default int top(Window window) { return window.getGuiScaledHeight() - 24 - 5; }
}
