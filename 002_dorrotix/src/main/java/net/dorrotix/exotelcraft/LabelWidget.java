/*
 * Draws its message as a single white line, vertically centred in the widget's height. The short
 * constructors size the widget to the text at 0,0. Both draw paths, GuiGraphics and the
 * render-state extractor, use the same position, colour and shadow setting, so they must be
 * changed together.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

// A one-line text label, drawn with or without a shadow
public class LabelWidget extends StringWidget {
    /**
     * Kept here because both draw methods measure and draw with it.
     */
    private final Font font;
    /**
     * Public and read on every draw, so changing it takes effect on the next frame.
     */
    public boolean textShadow;

    public LabelWidget(Component message, Font font) {
        // A shadow is drawn unless the caller asks otherwise.
        this(message, font, true);
    }

    public LabelWidget(Component message, Font font, boolean textShadow) {
        // As wide as the text and one line high, so the centring offset below works out to 0.
        this(0, 0, font.width(message), font.lineHeight, message, font, textShadow);
    }

    public LabelWidget(int x, int y, int width, int height, Component message, Font font, boolean textShadow) {
        super(x, y, width, height, message, font);
        this.font = font;
        this.textShadow = textShadow;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The centring offset is (height - lineHeight) / 2; with height 20 and lineHeight 9 the
        // text starts at y + 5. Colour is opaque white.
        graphics.drawString(this.font, this.getMessage().getVisualOrderText(), this.getX(), this.getY() + (this.getHeight() - this.font.lineHeight) / 2, 0xFFFFFFFF, this.textShadow);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Same position, colour and shadow as renderWidget, for the extractor path.
        graphics.text(this.font, this.getMessage().getVisualOrderText(), this.getX(), this.getY() + (this.getHeight() - this.font.lineHeight) / 2, 0xFFFFFFFF, this.textShadow);
    }
}
