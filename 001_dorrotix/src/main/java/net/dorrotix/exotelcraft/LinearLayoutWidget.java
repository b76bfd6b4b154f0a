/*
 * Stacks a header, a list of child widgets (or a fallback widget when that list is empty) and a
 * footer along one axis, inside a clipped area that can scroll vertically. Child positions are
 * derived state: arrangeWidgets recomputes them from the container origin minus the scroll offset,
 * and the position, size and scroll setters call it after updating the container. Configuration
 * setters and addWidget only store values, so their effect appears at the next arrangement.
 * getContentHeight, children and extractWidgetRenderState walk the same header,
 * content-or-fallback, footer sequence, which keeps scroll range, input order and drawing
 * consistent with layout.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/**
 * A layout widget that arranges its child widgets.
 * It can arrange its children vertically (default) or horizontally.
 *
 * This widget does not handle title rendering or background rendering itself;
 * its primary role is to layout a collection of {@link AbstractWidget} elements within a defined space.
 */
public class LinearLayoutWidget extends ContainerWidget {

    /**
     * Ordered content; list order is the order along the layout axis.
     */
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private @Nullable AbstractWidget headerWidget;
    private @Nullable AbstractWidget footerWidget;
    /**
     * Used only while widgets is empty, and then replaces it in layout, content height, input and
     * drawing.
     */
    private @Nullable AbstractWidget fallbackWidget;
    /**
     * Gap added after each placed widget along the layout axis; getContentHeight removes the
     * trailing one.
     */
    private int spacing = 0;
    /**
     * False stacks top to bottom and stretches each child to the container width; true places
     * children left to right and keeps their own widths.
     */
    private boolean horizontal = false;

    /**
     * Constructs a LinearLayoutWidget with specified size and position.
     */
    public LinearLayoutWidget(int x, int y, int width, int height) {
        // Passes an empty message because updateWidgetNarration leaves the container itself out of
        // narration.
        super(x, y, width, height, Component.empty());
    }

    /**
     * Sets a widget to be displayed before the other widgets.
     */
    public LinearLayoutWidget setHeaderWidget(@Nullable AbstractWidget headerWidget) {
        this.headerWidget = headerWidget;
        return this;
    }

    /**
     * Sets a widget to be displayed after the other widgets.
     */
    public LinearLayoutWidget setFooterWidget(@Nullable AbstractWidget footerWidget) {
        this.footerWidget = footerWidget;
        return this;
    }

    /**
     * Sets a widget to be displayed when no other widgets are present.
     */
    public LinearLayoutWidget setFallbackWidget(@Nullable AbstractWidget widget) {
        this.fallbackWidget = widget;
        return this;
    }

    /**
     * Sets the spacing between widgets.
     */
    public LinearLayoutWidget setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * Sets whether the widgets should be arranged horizontally.
     */
    public LinearLayoutWidget setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    /**
     * Adds a generic widget to the container's content area.
     */
    public void addWidget(AbstractWidget widget) {
        // The list accepts the same widget twice; arrangeWidgets would then position it twice,
        // leaving it at the later slot.
        this.widgets.add(widget);
    }

    /**
     * Removes all widgets from the content area.
     */
    public void clearWidgets() {
        this.widgets.clear();
    }

    @Override
    public void setX(int x) {
        // The superclass call must come first so arrangeWidgets reads the new X.
        super.setX(x);
        arrangeWidgets();
    }

    @Override
    public void setY(int y) {
        super.setY(y);
        arrangeWidgets();
    }

    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        arrangeWidgets();
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        arrangeWidgets();
    }

    public void arrangeWidgets() {
        int cx = this.getX();
        // The scroll amount is truncated to int, so y 40 with scroll 12.7 gives a start row of 28.
        int cy = this.getY() - (int) this.getScrollAmount();

        if (horizontal) {
            // Horizontal Layout: only positions are set
            int currentX = cx;

            if (headerWidget != null) {
                headerWidget.setX(currentX);
                headerWidget.setY(cy);
                // For example, x 10, header width 50 and spacing 4 put the next widget at x 64.
                currentX += headerWidget.getWidth() + spacing;
            }

            // With an empty list and no fallback the loop runs zero times and the footer follows
            // the header directly.
            if (widgets.isEmpty() && fallbackWidget != null) {
                fallbackWidget.setX(currentX);
                fallbackWidget.setY(cy);
                currentX += fallbackWidget.getWidth() + spacing;
            } else {
                for (AbstractWidget widget : widgets) {
                    widget.setX(currentX);
                    widget.setY(cy);
                    currentX += widget.getWidth() + spacing;
                }
            }

            // Nothing follows the footer, so the running offset is not advanced.
            if (footerWidget != null) {
                footerWidget.setX(currentX);
                footerWidget.setY(cy);
            }
        } else {
            // Vertical Layout (Default)
            int currentY = cy;
            // When isScrollable reports true, 8 pixels are kept free on the right, so a width of
            // 200 gives children 192.
            int width = this.isScrollable() ? this.getWidth() - 8 : this.getWidth();

            if (headerWidget != null) {
                // Vertical scrolling only shifts Y, so every child shares the unscrolled left
                // edge.
                headerWidget.setX(this.getX());
                headerWidget.setY(currentY);
                headerWidget.setWidth(width);
                currentY += headerWidget.getHeight() + spacing;
            }

            if (widgets.isEmpty() && fallbackWidget != null) {
                fallbackWidget.setX(this.getX());
                fallbackWidget.setY(currentY);
                fallbackWidget.setWidth(width);
                currentY += fallbackWidget.getHeight() + spacing;
            } else {
                for (AbstractWidget widget : widgets) {
                    widget.setX(this.getX());
                    widget.setY(currentY);
                    widget.setWidth(width);
                    currentY += widget.getHeight() + spacing;
                }
            }

            if (footerWidget != null) {
                footerWidget.setX(this.getX());
                footerWidget.setY(currentY);
                footerWidget.setWidth(width);
            }
        }
    }

    @Override
    public void setScrollAmount(double d) {
        super.setScrollAmount(d);
        arrangeWidgets();
    }

    @Override
    public int getContentHeight() {
        int h = 0;
        if (horizontal) {
            if (headerWidget != null) h = Math.max(0, headerWidget.getHeight());
            for (AbstractWidget widget : widgets) {
                h = Math.max(h, widget.getHeight());
            }
            if (footerWidget != null) h = Math.max(h, footerWidget.getHeight());
        } else {
            if (headerWidget != null) {
                h += headerWidget.getHeight() + spacing;
            }
            if (widgets.isEmpty() && fallbackWidget != null) {
                h += fallbackWidget.getHeight() + spacing;
            } else {
                for (AbstractWidget widget : widgets) {
                    h += widget.getHeight() + spacing;
                }
            }
            if (footerWidget != null) {
                h += footerWidget.getHeight() + spacing;
            }

            if (h > 0) h -= spacing; // Remove last spacing
            else h = 0;
        }
        return h;
    }

    @Override
    public double getScrollbarWidth() {
        // A fixed width, independent of the 8 pixels that arrangeWidgets reserves.
        return 15;
    }

    @Override
    public List<? extends GuiEventListener> children() {
        // A new list on every call, in layout order, so content replaced by the fallback receives
        // no input.
        List<GuiEventListener> children = new java.util.ArrayList<>();
        if (headerWidget != null) children.add(headerWidget);
        if (widgets.isEmpty() && fallbackWidget != null) {
            children.add(fallbackWidget);
        } else {
            children.addAll(widgets);
        }
        if (footerWidget != null) children.add(footerWidget);
        return children;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // Children are clipped to the container bounds; the matching disableScissor call must run
        // before the scroller is drawn.
        graphics.enableScissor(this.getX(), this.getY(), this.getRight(), this.getBottom());
        if (headerWidget != null && isWidgetVisible(headerWidget)) headerWidget.extractRenderState(graphics, mouseX, mouseY, partialTicks);

        // If the fallback exists but is not visible while the list is empty, the loop below runs
        // over nothing and nothing is drawn.
        if (widgets.isEmpty() && fallbackWidget != null && isWidgetVisible(fallbackWidget)) {
            fallbackWidget.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        } else {
            for (AbstractWidget widget : widgets) {
                if (isWidgetVisible(widget)) widget.extractRenderState(graphics, mouseX, mouseY, partialTicks);
            }
        }

        if (footerWidget != null && isWidgetVisible(footerWidget)) footerWidget.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        graphics.disableScissor();
        // Drawn after clipping ends so the scroller is not cut off, and only in vertical mode.
        if (!horizontal)  this.renderScroller(graphics, mouseX, mouseY);
    }

    private boolean isWidgetVisible(AbstractWidget widget) {
        // A widget is skipped when its own visible flag is false; otherwise it is drawn if it
        // overlaps the container along the layout axis. The tests are inclusive, so a widget whose
        // top equals the container bottom still counts.
        if (!widget.visible) return false;
        if (horizontal) {
            return widget.getRight() >= this.getX() && widget.getX() <= this.getRight();
        } else {
            return widget.getBottom() >= this.getY() && widget.getY() <= this.getBottom();
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        // Does not narrate the container itself.
    }

}
