/*
 * Contract for a HUD element that renders content with a float value, holds a scroll offset
 * through a getter and setter, and renders from a DeltaTracker.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

public interface ScrollableHud {

    void renderContent(GuiGraphics guiGraphics,float v);

    void setScrollAmount(double v);
    double getScrollAmount();

    public void render2(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
}
