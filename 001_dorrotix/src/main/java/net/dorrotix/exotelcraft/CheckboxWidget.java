/*
 * Draws a 17-pixel square checkbox and keeps its checked state. Activation flips the state and
 * hands the new value to the callback, while setSelected changes it without calling back. The
 * sprite is picked from four vanilla checkbox sprites by checked state and by whether the box, or
 * a widget drawing it, is hovered, focused or pressed.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

// A checkbox that flips its value when activated and reports the new value to onToggle.
public class CheckboxWidget extends AbstractActionWidget {
    private static final Identifier CHECKBOX_SELECTED_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/checkbox_selected_highlighted");
    private static final Identifier CHECKBOX_SELECTED = Identifier.withDefaultNamespace("widget/checkbox_selected");
    private static final Identifier CHECKBOX_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/checkbox_highlighted");
    private static final Identifier CHECKBOX = Identifier.withDefaultNamespace("widget/checkbox");
    private static final int SIZE = 17;

    private final Consumer<Boolean> onToggle;
    private boolean selected;
    // Hover/press state handed down by a parent widget that draws this box inside itself.
    private boolean parentHovered;
    private boolean parentPressed;

    public CheckboxWidget(int x, int y, boolean selected, Consumer<Boolean> onToggle) {
        super(x, y, SIZE, SIZE, Component.empty());
        this.selected = selected;
        this.onToggle = onToggle;
    }

    @Override
    public void onActivate(InputWithModifiers input) {
        // The flip comes before the callback, so onToggle receives the new value, for example true
        // after activating an unchecked box.
        this.selected = !this.selected;
        this.onToggle.accept(this.selected);
    }

    /**
     * Lets an enclosing widget pass in its own hover and press state, so the box highlights when
     * the surrounding row is pointed at. The values stay until the next call.
     */
    public void updateHoverState(boolean hovered, boolean pressed) {
        this.parentHovered = hovered;
        this.parentPressed = pressed;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Does not call onToggle, so setting the box from a model value does not echo back through the
     * callback.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void renderContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        boolean highlighted = this.isHoveredOrFocused() || this.parentHovered || this.parentPressed;
        Identifier sprite = this.selected
                ? (highlighted ? CHECKBOX_SELECTED_HIGHLIGHTED : CHECKBOX_SELECTED)
                : (highlighted ? CHECKBOX_HIGHLIGHTED : CHECKBOX);
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}
