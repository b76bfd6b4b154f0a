/*
 * Base for a text widget that keeps the Font it was built with and combines its alpha and text
 * colour into one ARGB value. It resizes itself to fit each new message, and it writes no
 * narration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

public abstract class FontWidget extends ScrollingTextWidget {
    private final Font font;

    public FontWidget(int px, int py, int pwidth, int pheight, Component pcomponent, Font pfont) {
        super(px, py, pwidth, pheight, pcomponent);
        this.font = pfont;
    }

    public final int getColor() {
        return ARGB.color(this.alpha, this.textColor);
    }

    /**
     * Returns this so that colour changes can be chained.
     */
    public FontWidget setColor(int pcolor) {
        this.textColor = pcolor;
        return this;
    }

    protected final Font getFont() {
        return this.font;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput pnarrationElementOutput) {
    }

    @Override
    public void setMessage(Component pmessage) {
        super.setMessage(pmessage);
        // The font measures the visual-order text, so a longer message widens the widget and a
        // shorter one narrows it.
        this.setWidth(this.getFont().width(pmessage.getVisualOrderText()));
    }
}
