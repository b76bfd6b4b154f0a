package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.AbstractLayout;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A scrolling view onto a layout: the layout is laid out at the view's width (less the scrollbar when
 * the content is taller than the view), shifted up by the scroll amount, and only the widgets inside
 * the view are drawn.
 */
public class ScrollableLayoutWidget extends ContainerWidget {
    private final AbstractLayout layout;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    public ScrollableLayoutWidget(int x, int y, int width, int height, AbstractLayout layout) {
        super(x, y, width, height, Component.empty());
        this.layout = layout;
    }

    /**
     * Lays the content out again and collects its widgets; call after widgets were added or removed.
     */
    public void updateLayout() {
        // The first pass at full width gives the content height. Only if that overflows the view
        // is the layout arranged again 8 pixels narrower, leaving room for the scrollbar.
        this.arrange(this.getWidth());
        if (this.isScrollable()) {
            this.arrange(this.getWidth() - 8);
        }
        this.widgets.clear();
        this.layout.visitWidgets(this.widgets::add);
        // This runs last so the scroll amount is refreshed against the new content height.
        this.refreshScrollAmount();
    }

    private void arrange(int width) {
        this.layout.width = width;
        this.layout.setX(this.getX());
        // Content moves up as the scroll grows. At a scroll of 30, the layout starts 30 pixels
        // above the view's top.
        this.layout.setY(this.getY() - (int) this.getScrollAmount());
        this.layout.arrangeElements();
    }

    @Override
    public void setScrollAmount(double amount) {
        super.setScrollAmount(amount);
        // Only y is moved here. Widths stay as the last updateLayout set them.
        this.layout.setY(this.getY() - (int) this.getScrollAmount());
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return this.widgets;
    }

    @Override
    protected int getContentHeight() {
        // A StackedLayout computes its own content height. Any other layout reports its height as
        // it stands.
        return this.layout instanceof StackedLayout stacked ? stacked.computeContentHeight() : this.layout.getHeight();
    }

    // one scroll step is half of a 20-pixel row
    @Override
    public double getScrollbarWidth() {
        return 10.0;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.enableScissor(this.getX(), this.getY(), this.getRight(), this.getBottom());
        for (AbstractWidget widget : this.widgets) {
            // Widgets that touch the view even by one pixel are drawn, and the scissor trims the
            // overflow.
            if (widget.getBottom() >= this.getY() && widget.getY() <= this.getBottom()) {
                widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }
        graphics.disableScissor();
        this.renderScroller(graphics, mouseX, mouseY);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // The view itself is not narrated; its widgets are.
    }
}
