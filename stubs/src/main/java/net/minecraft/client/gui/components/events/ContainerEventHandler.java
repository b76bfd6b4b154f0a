// Stand-in for Minecraft's ContainerEventHandler: only the members this mod uses.
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();
    boolean isDragging();
    void setDragging(boolean dragging);
    GuiEventListener getFocused();
    void setFocused(GuiEventListener focused);

    default Optional<GuiEventListener> getChildAt(double mouseX, double mouseY) {
        for (GuiEventListener child : this.children()) {
            if (child.isMouseOver(mouseX, mouseY)) return Optional.of(child);
        }
        return Optional.empty();
    }

    @Override
    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : this.children()) {
            if (child.mouseClicked(event, doubleClick)) {
                this.setFocused(child);
                this.setDragging(true);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean mouseReleased(MouseButtonEvent event) {
        this.setDragging(false);
        GuiEventListener focused = this.getFocused();
        return focused != null && focused.mouseReleased(event);
    }

    @Override
    default boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        GuiEventListener focused = this.getFocused();
        return focused != null && this.isDragging() && focused.mouseDragged(event, dragX, dragY);
    }

    @Override
    default boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return this.getChildAt(mouseX, mouseY).map(c -> c.mouseScrolled(mouseX, mouseY, scrollX, scrollY)).orElse(false);
    }

    @Override
    default boolean keyPressed(KeyEvent event) {
        GuiEventListener focused = this.getFocused();
        return focused != null && focused.keyPressed(event);
    }

    @Override
    default boolean keyReleased(KeyEvent event) {
        GuiEventListener focused = this.getFocused();
        return focused != null && focused.keyReleased(event);
    }

    @Override
    default boolean charTyped(CharacterEvent event) {
        GuiEventListener focused = this.getFocused();
        return focused != null && focused.charTyped(event);
    }

    @Override
    default void setFocused(boolean focused) {}

    @Override
    default boolean isFocused() { return this.getFocused() != null; }

    /**
     * Always null, so focus never moves, while Minecraft walks the children for tab and arrow
     * navigation.
     */
    @Override
    default ComponentPath nextFocusPath(FocusNavigationEvent event) { return null; }
}
