/*
 * Shows a wrapped block of text inside a scrollable area, with ScrollArea handling the scrolling
 * and the WrappedTextWidget doing the layout. The text widget's height is reported as the content
 * height, and it is drawn relative to the area's inner corner. Message and width changes are
 * passed on to it, so the text re-wraps at the width minus the inner padding.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class ScrollableTextWidget extends ScrollArea {
    private final Font font;
    public final WrappedTextWidget textWidget;

    @Override
    protected int getContentHeight() {
        return this.textWidget.getHeight();
    }

    @Override
    protected double getScrollRate() {
        // The scroll rate that ScrollArea applies per scroll step for this widget.
        return 9.0;
    }

    @Override
    protected void renderContents(GuiGraphics guiGraphics, int i, int j, float f) {
        // The push and pop pair limits the translation to the text, so drawing after this method
        // is not shifted.
        guiGraphics.pose().pushMatrix();
        guiGraphics.pose().translate(this.getInnerLeft(), this.getInnerTop());
        this.textWidget.render(guiGraphics, i, j, f);
        guiGraphics.pose().popMatrix();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        narrationElementOutput.add(NarratedElementType.TITLE, this.getMessage());
    }

    public ScrollableTextWidget(int i, int j, int k, int l, Component component, Font font) {
        super(i, j, k, l, component);
        this.font = font;
        // Uses the same formula as setWidth: a width of 200 with inner padding 8 wraps at 192.
        this.textWidget = new WrappedTextWidget(component, font).setMaxWidth(this.getWidth() - this.getInnerPadding());
    }

    public ScrollableTextWidget withLineSpacing(int i) {
        // Writes the spacing straight into the text widget and returns this, so it can be chained
        // after the constructor.
        this.textWidget.lineSpacing = i;
        return this;
    }

    public boolean hasScrollBar() {
        return super.scrollbarVisible();
    }

    @Override
    public void setMessage(Component component) {
        super.setMessage(component);
        this.textWidget.setMessage(component);
    }
    @Override
    public void setWidth(int i) {
        super.setWidth(i);
        this.textWidget.setMaxWidth(this.getWidth() - this.getInnerPadding());
    }

    @Override
    protected void renderBackground(GuiGraphics guiGraphics) {
    }
}
