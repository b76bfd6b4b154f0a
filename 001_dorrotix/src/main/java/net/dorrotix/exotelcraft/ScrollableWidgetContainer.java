package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A container that stacks its child widgets vertically at its own width and scrolls them
 * when they are taller than the container.
 */
public class ScrollableWidgetContainer extends ContainerWidget {
    private final List<AbstractWidget> children = new ArrayList<>();

    public ScrollableWidgetContainer(int x, int y, int width, int height) {
        super(x, y, width, height, Component.empty());
    }

    /**
     * A child is not placed until arrangeWidgets runs.
     */
    public void addChild(AbstractWidget child) {
        this.children.add(child);
    }

    @Override
    public List<? extends GuiEventListener> children() {
        return this.children;
    }

    public boolean hasScrollbar() {
        return this.isScrollable();
    }

    /**
     * Places the children one below the other, shifted up by the scroll amount; with a
     * scrollbar they leave room for it on the right.
     */
    public void arrangeWidgets() {
        int y = this.getY() - (int) this.getScrollAmount();
        // 8 pixels are held back for the scrollbar only when the children are taller than the
        // container.
        int width = this.hasScrollbar() ? this.getWidth() - 8 : this.getWidth();
        for (AbstractWidget child : this.children) {
            child.setX(this.getX());
            child.setY(y);
            child.setWidth(width);
            // There is no spacing between children. Heights of 20 and 30 put them at offsets 0 and
            // 20.
            y += child.getHeight();
        }
    }

    @Override
    public void setScrollAmount(double amount) {
        super.setScrollAmount(amount);
        // Placing the children again on every scroll keeps them in step with the scroll amount.
        this.arrangeWidgets();
    }

    @Override
    protected int getContentHeight() {
        int height = 0;
        for (AbstractWidget child : this.children) {
            // This sum of heights matches the stacking in arrangeWidgets, with no gaps.
            height += child.getHeight();
        }
        return height;
    }

    // one scroll step is half of a 20-pixel row
    @Override
    public double getScrollbarWidth() {
        return 10.0;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.enableScissor(this.getX(), this.getY(), this.getRight(), this.getBottom());
        for (AbstractWidget child : this.children) {
            if (child.getBottom() >= this.getY() && child.getY() <= this.getBottom()) {
                child.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }
        graphics.disableScissor();
        this.renderScroller(graphics, mouseX, mouseY);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // The container itself is not narrated; its children are.
    }
}
