/*
 * Base for a scrolling panel. renderWidget draws a half-transparent background, then the
 * subclass's contents clipped to the panel, then the scrollbar unclipped on top. Subclasses place
 * their contents from getInnerLeft and getInnerTop, which add a 4-pixel padding and subtract the
 * scroll amount.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * A scrolling panel with an inner padding: its contents are drawn inside the padding, clipped to the
 * panel and shifted up by the scroll amount, with the scrollbar on top.
 */
public abstract class ScrollArea extends DraggableContainerWidget {
    private static final int INNER_PADDING = 4;

    public ScrollArea(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Override
    public List<? extends GuiEventListener> children() {
        // With no child listeners, the container passes no input on to the contents.
        return List.of();
    }

    protected int getInnerPadding() {
        return INNER_PADDING;
    }

    protected int getInnerLeft() {
        return this.getX() + this.getInnerPadding();
    }

    protected int getInnerTop() {
        // The scroll amount is cut to an int toward zero. For example, y 20 with scroll 30.7 gives
        // 20 + 4 - 30 = -6.
        return this.getY() + this.getInnerPadding() - (int) this.getScrollAmount();
    }

    protected boolean scrollbarVisible() {
        return this.isScrollbarVisible();
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!this.visible) {
            return;
        }
        this.renderBackground(guiGraphics);
        // The clip is inset one pixel so contents never draw over the panel's edge. It is turned
        // off before the scrollbar is drawn so the scrollbar is not clipped.
        guiGraphics.enableScissor(this.getX() + 1, this.getY() + 1, this.getRight() - 1, this.getBottom() - 1);
        this.renderContents(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.disableScissor();
        this.renderScrollbar(guiGraphics, mouseX, mouseY);
    }

    protected void renderBackground(GuiGraphics guiGraphics) {
        // 0x80000000 is black at half alpha in ARGB.
        guiGraphics.fill(this.getX(), this.getY(), this.getRight(), this.getBottom(), 0x80000000);
    }

    /**
     * Draws nothing here; subclasses override it to draw their contents.
     */
    protected void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }
}
