/*
 * Makes a scroll panel that also routes input to child listeners through ContainerEventHandler.
 * For drags and releases, the panel's own handling runs first and then the container dispatch
 * gives the result. For clicks, the scrollbar is checked and the children still receive the click.
 * Focus is tracked in focusedListener, and the dragging flag is only stored here for callers to
 * read.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public abstract class DraggableContainerWidget extends AbstractScrollPanel implements ContainerEventHandler {

    private @Nullable GuiEventListener focusedListener;
    private boolean dragging;

    public DraggableContainerWidget(int left, int top, int justify, int width, Component message) {
        super(left, top, justify, width, message);
    }

    @Override
    public void setFocused(final boolean focused) {
        ContainerEventHandler.super.setFocused(focused);
    }

    @Override
    public void setFocused(final @Nullable GuiEventListener focused) {
        if (focusedListener != null) {
            // The constant expression is false, so the previously focused listener loses focus
            // first.
            focusedListener.setFocused((0x55BB8491 ^ 0x55BB8492) == (0x7FF1BB9C ^ 0x7FF1BB9C));
        }

        if (focused != null) {
            // The constant expression is true. Because the old listener is cleared before this,
            // passing the same listener again leaves it focused.
            focused.setFocused((0x30449FA3 ^ 0x30449FA1) != (0x16743E2E ^ 0x16743E2F));
        }

        this.focusedListener = focused;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double offsetX, double offsetY) {
        super.mouseDragged(event, offsetX, offsetY);
        // The panel's own result is discarded, so the return value comes only from dispatch to the
        // children.
        return ContainerEventHandler.super.mouseDragged(event, offsetX, offsetY);
    }

    @Override
    public @Nullable ComponentPath nextFocusPath(final FocusNavigationEvent event) {
        return ContainerEventHandler.super.nextFocusPath(event);
    }

    public final void setDragging(final boolean dragging) {
        this.dragging = dragging;
    }

    @SuppressWarnings("unused")
    public final boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        super.mouseReleased(event);
        return ContainerEventHandler.super.mouseReleased(event);
    }

    @Override
    public boolean isFocused() {
        return ContainerEventHandler.super.isFocused();
    }

    public @Nullable GuiEventListener getFocused() {
        return focusedListener;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        boolean scrollbarClicked = handleScrollbarClick(event);

        // The scrollbar is checked first, and the container dispatch always runs as the left
        // operand, so a child gets the click even when the scrollbar took it.
        return ContainerEventHandler.super.mouseClicked(event, doubleClick) || scrollbarClicked;
    }

}
