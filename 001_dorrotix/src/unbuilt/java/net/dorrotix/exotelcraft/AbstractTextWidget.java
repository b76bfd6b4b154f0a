/*
 * Adds a font, a chainable colour setter and an ARGB colour getter to ScrollingTextWidget, and
 * resizes the widget to the drawn width of each new message.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

public abstract class AbstractTextWidget extends ScrollingTextWidget {
    private final Font font;

    public AbstractTextWidget(int i, int j, int k, int l, Component component, Font font) {
        super(i, j, k, l, component);
        this.font = font;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {}

    /**
     * Returns this so the colour can be set in the same expression that builds the widget.
     */
    public AbstractTextWidget withTextColor(int color) {
        this.textColor = color;
        return this;
    }

    protected final Font getFont() {
        return this.font;
    }

    public final int getArgbColor() {
        return ARGB.color(this.alpha, this.textColor);
    }

    public void setMessage(Component component) {
        super.setMessage(component);
        // Width is measured on the visual-order text with the stored font, so a longer message
        // widens the widget.
        this.setWidth(this.getFont().width(component.getVisualOrderText()));
    }
}
