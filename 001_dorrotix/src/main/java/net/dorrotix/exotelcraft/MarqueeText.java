/*
 * Widget that draws its message centred on one line and animated loading dots centred in grey on
 * the line below, and narrates only the message.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.LoadingDotsText;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

/**
 * A line of text with animated loading dots under it, shown while something is still being looked
 * for (e.g. games on the local network).
 */
public class MarqueeText extends AbstractWidget {
    private final Font font;

    public MarqueeText(Font font, Component message) {
        // Width fits the message, and height is two 9-pixel lines, one for the text and one for
        // the dots.
        super(0, 0, font.width(message), 9 * 2, message);
        this.font = font;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int centerX = this.getX() + this.getWidth() / 2;
        graphics.centeredText(this.font, this.getMessage(), centerX, this.getY(), -1);
        // The dots are derived from the current clock time, so they animate with no state kept in
        // the widget; 0xFF808080 is opaque grey.
        graphics.centeredText(this.font, LoadingDotsText.get(Util.getMillis()), centerX, this.getY() + 9, 0xFF808080);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        output.add(NarratedElementType.TITLE, this.getMessage());
    }
}
