/*
 * A flat list-entry button. It fills its rectangle with a background that marks the selected or
 * hovered entry, draws a top separator on every entry but the first, and writes the label
 * vertically centred. Pressing runs the given Runnable. The tooltip is set once at construction,
 * and only if the message data has one.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;

/**
 * One entry of a {@link ChoiceListWidget}: shows the choice's label, highlights the selected
 * choice and runs the given action when pressed.
 */
public class ChoiceButton extends AbstractButton {
    private final MessageData data;
    private final boolean selected;
    private final boolean first;
    private final Runnable onPress;

    public ChoiceButton(int x, int y, int width, int height, MessageData data, boolean selected, boolean first, Runnable onPress) {
        super(x, y, width, height, data.component);
        this.data = data;
        this.selected = selected;
        this.first = first;
        this.onPress = onPress;
        if (data.tooltip != null) {
            this.setTooltip(Tooltip.create(data.tooltip));
        }
    }

    @Override
    public void onPress(InputWithModifiers input) {
        this.onPress.run();
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Selection takes precedence over hover, so a selected entry keeps its colour while
        // pointed at.
        int background = this.selected ? -12566464 : this.isHoveredOrFocused() ? -13619152 : -15132391;
        graphics.fill(this.getX(), this.getY(), this.getRight(), this.getBottom(), background);
        // every entry but the first is separated from the one above it by a line
        if (!this.first) {
            graphics.fill(this.getX(), this.getY(), this.getRight(), this.getY() + 1, -14803425);
        }
        // (height - 8) / 2 centres a line about 8 pixels tall; in a 20-pixel row the text starts 6
        // pixels down. Selected labels use their own colour.
        graphics.text(Minecraft.getInstance().font, this.data.component, this.getX() + 4,
                this.getY() + (this.getHeight() - 8) / 2, this.selected ? -1 : -5592406);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }
}
