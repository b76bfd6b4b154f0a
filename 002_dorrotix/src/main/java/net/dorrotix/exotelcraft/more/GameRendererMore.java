package net.dorrotix.exotelcraft.more;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Requires a dirt screen size getter and setter, two render methods that draw into a
 * GuiGraphicsExtractor using delta or partial tick timing, and an overlay message setter with a
 * scale and a mega flag.
 */
public interface GameRendererMore {
    double getDirtScreenSize();
    void setDirtScreenSize(double value);

    void renderSharewareHotbarAndDecorations(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);

    void renderMissionDialogue(GuiGraphicsExtractor graphics, float partial);

    void exotelcraft$setOverlayMessage(Component message, float scale, boolean mega);
}
