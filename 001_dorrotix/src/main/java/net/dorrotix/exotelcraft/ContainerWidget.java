/*
 * Base for scrollable widgets that contain children. It stores the focused child and the dragging
 * flag that ContainerEventHandler's default methods read and write, and it makes one scroll step
 * equal to getScrollbarWidth.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

/**
 * A scrollable widget that holds child widgets and tracks which of them has focus.
 */
public abstract class ContainerWidget extends AbstractScrollBar implements ContainerEventHandler {
    private @Nullable GuiEventListener focused;
    private boolean isDragging;

    public ContainerWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * How far one scroll step moves the content.
     */
    public abstract double getScrollbarWidth();

    @Override
    protected double getScrollFactor() {
        return this.getScrollbarWidth();
    }

    @Override
    public final boolean isDragging() {
        return this.isDragging;
    }

    @Override
    public final void setDragging(boolean dragging) {
        this.isDragging = dragging;
    }

    @Override
    public @Nullable GuiEventListener getFocused() {
        return this.focused;
    }

    /**
     * The old child is unfocused before the new one is focused, so at most one child shows focus.
     * Null just clears focus, and setting the same child again turns its focus off and back on.
     */
    @Override
    public void setFocused(@Nullable GuiEventListener focused) {
        if (this.focused != null) {
            this.focused.setFocused(false);
        }
        if (focused != null) {
            focused.setFocused(true);
        }
        this.focused = focused;
    }
}
