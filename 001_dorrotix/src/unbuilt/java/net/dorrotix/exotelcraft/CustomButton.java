/*
 * Defines a clickable GUI button whose press handler and narration are pluggable, built through a
 * fluent builder. ButtonBuilder collects position, size (150 by 20 unless set), an optional
 * tooltip and a narration wrapper. build() passes these to the protected constructor and then
 * applies the tooltip. At runtime onPress forwards the button itself to the stored PressAction.
 * createNarrationMessage hands the superclass narration to the wrapper as a supplier, so the
 * wrapper can decorate, replace or skip it. Drawing uses the default sprite and label.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jspecify.annotations.Nullable;

public class CustomButton extends AbstractButton {
    /**
     * The builder hardcodes 150 and 20 as its defaults rather than reading WIDTH_MEDIUM and
     * HEIGHT, so editing these constants leaves built buttons unchanged.
     */
    public static final int WIDTH_SMALL = 120;
    public static final int WIDTH_MEDIUM = 150;
    public static final int WIDTH_LARGE = 200;
    public static final int HEIGHT = 20;
    public static final int MARGIN = 8;
    /**
     * Calls the supplier and returns its result, leaving the superclass narration as is.
     */
    protected static final CustomButton.NarrationWrapper DEFAULT_NARRATION = supplier -> supplier.get();
    /**
     * Public and non-final, so it can be reassigned after construction; onPress reads it on every
     * press.
     */
    public CustomButton.PressAction pressAction;
    protected final CustomButton.NarrationWrapper narrationWrapper;

    public static CustomButton.ButtonBuilder builder(Component message, CustomButton.PressAction onPress) {
        return new CustomButton.ButtonBuilder(message, onPress);
    }

    protected CustomButton(int x, int y, int width, int height, Component message, CustomButton.PressAction onPress, CustomButton.NarrationWrapper narrationWrapper) {
        super(x, y, width, height, message);
        this.pressAction = onPress;
        this.narrationWrapper = narrationWrapper;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        this.pressAction.onPress(this);
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        // The super call sits inside a supplier so it runs only when the wrapper calls get; a
        // wrapper that never calls get skips the default narration.
        return this.narrationWrapper.createNarrationMessage(() -> {
            return super.createNarrationMessage();
        });
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        this.extractDefaultSprite(extractor);
        this.extractDefaultLabel(extractor.textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
    }

    public interface NarrationWrapper {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> narrationSupplier);
    }

    public static class ButtonBuilder {
        private final Component message;
        private final CustomButton.PressAction pressAction;
        @Nullable
        private Tooltip tooltip;
        private int posX;
        private int posY;
        private int width = 150;
        private int height = 20;
        private CustomButton.NarrationWrapper narrationWrapper = CustomButton.DEFAULT_NARRATION;

        public ButtonBuilder(Component message, CustomButton.PressAction pressAction) {
            this.message = message;
            this.pressAction = pressAction;
        }

        public CustomButton.ButtonBuilder withPosition(int x, int y) {
            this.posX = x;
            this.posY = y;
            return this;
        }

        public CustomButton.ButtonBuilder withWidth(int width) {
            this.width = width;
            return this;
        }

        public CustomButton.ButtonBuilder withSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomButton.ButtonBuilder withBounds(int x, int y, int width, int height) {
            // Later setters overwrite earlier ones: withSize(120, 20) followed by withWidth(200)
            // builds a 200 by 20 button.
            return this.withPosition(x, y).withSize(width, height);
        }

        public CustomButton.ButtonBuilder withTooltip(@Nullable Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public CustomButton.ButtonBuilder withNarration(CustomButton.NarrationWrapper narrationWrapper) {
            this.narrationWrapper = narrationWrapper;
            return this;
        }

        public CustomButton build() {
            CustomButton customButton = new CustomButton(this.posX, this.posY, this.width, this.height, this.message, this.pressAction, this.narrationWrapper);
            // The tooltip is set after construction and stays null unless withTooltip was called.
            customButton.setTooltip(this.tooltip);
            return customButton;
        }
    }

    public interface PressAction {
        void onPress(CustomButton button);
    }
}
