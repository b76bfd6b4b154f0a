/*
 * Shows a label, with an optional caption under it, and a checkbox at the right end of the same
 * row; activating the row flips the checkbox. The row owns the checkbox. On each render it moves
 * the checkbox to the right edge, centres it vertically, and copies its own active, visible,
 * alpha, hover and pressed state onto it. It then draws its text and the checkbox last.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class LabeledToggleWidget extends InfoTextWidget {
    private final CheckboxWidget toggle;
    private static final int RIGHT_PADDING = 6;
    private static final int EXTRA_WIDTH = 8;

    public LabeledToggleWidget(int width, Component label, boolean initialValue, Consumer<Boolean> onToggle) {
        this(width, label, null, initialValue, onToggle);
    }

    public LabeledToggleWidget(int width, Component label, @Nullable Component description, boolean initialValue, Consumer<Boolean> onToggle) {
        super(width, 30, button -> {});

        super.showFocusOutline = false;

        this.toggle = new CheckboxWidget(0, 0, initialValue, onToggle);
        // Reserves room at the right so the text is laid out clear of the checkbox: a 20-wide
        // checkbox gives 20 + 6 + 8 = 34 pixels of right padding.
        this.setRightPadding(this.toggle.getWidth() + RIGHT_PADDING + EXTRA_WIDTH);

        this.addComponent(label);
        if (description != null) {
            this.addSpacer(1);
            this.addCaptionComponent(description);
        }

        // Runs after the label and caption are added, replacing the provisional height of 30
        // passed to super.
        this.updateHeight(Minecraft.getInstance().font);
    }

    @Override
    public void onActivate(InputWithModifiers input) {
        // The row's own press handler is a no-op, so activation is passed to the checkbox, which
        // holds the onToggle callback.
        toggle.onActivate(input);
    }

    @Override
    public void renderContents(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        int toggleWidth = toggle.getWidth();
        int toggleHeight = toggle.getHeight();
        // Puts the checkbox 6 pixels in from the right edge. At x 10, width 200 and checkbox width
        // 20 it lands at 184. A 30-high row and a 20-high checkbox give a vertical offset of 5.
        int toggleX = this.getX() + this.getWidth() - toggleWidth - RIGHT_PADDING;
        int toggleY = this.getY() + (this.getHeight() - toggleHeight) / 2;

        toggle.setX(toggleX);
        toggle.setY(toggleY);
        toggle.active = this.active;
        toggle.visible = this.visible;
        toggle.setAlpha(this.alpha);
        toggle.updateHoverState(this.isHovered, this.pressed);

        super.renderContents(extractor, mouseX, mouseY, partialTick);

        toggle.extractRenderState(extractor, mouseX, mouseY, partialTick);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        // Keeps the checkbox's focus in step with the row's.
        toggle.setFocused(focused);
    }

    public void setToggled(boolean value) {
        toggle.setSelected(value);
    }

    public boolean isToggled() {
        return toggle.isSelected();
    }

    public CheckboxWidget getToggle() {
        return toggle;
    }
}
