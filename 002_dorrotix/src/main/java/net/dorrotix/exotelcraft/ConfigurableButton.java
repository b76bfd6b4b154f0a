/*
 * Provides a plain GUI button whose press action and narration text are supplied by callbacks.
 * Instances come from Builder, which collects position, size, tooltip and narration before calling
 * the protected constructor and then applying the tooltip. Pressing calls the stored OnPress with
 * the button, and narration passes the parent message through the CreateNarration hook.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jspecify.annotations.Nullable;

public class ConfigurableButton extends AbstractButton {
    public static final int SMALL_WIDTH = 120;
    public static final int LARGE_WIDTH = 200;
    /**
     * Public and not final, so the press action can be replaced after the button is built.
     */
    public ConfigurableButton.OnPress onPress;
    public static final int DEFAULT_WIDTH = 150;
    public static final int DEFAULT_HEIGHT = 20;
    protected final ConfigurableButton.CreateNarration narrationCreator;
    /**
     * Returns the parent message unchanged, so buttons without a custom hook narrate as the base
     * widget does.
     */
    protected static final ConfigurableButton.CreateNarration DEFAULT_NARRATION = typeInfoSupplier -> typeInfoSupplier.get();
    public static final int PADDING = 8;

    public void onPress(InputWithModifiers inputWithModifiers) {
        this.onPress.onPress(this);
    }

    public static ConfigurableButton.Builder builder(Component message, ConfigurableButton.OnPress onPress) {
        return new ConfigurableButton.Builder(message, onPress);
    }

    protected ConfigurableButton(
            int i, int j, int k, int l, Component message, ConfigurableButton.OnPress onPress, ConfigurableButton.CreateNarration createNarration
    ) {
        super(i, j, k, l, message);
        this.onPress = onPress;
        this.narrationCreator = createNarration;
    }

    @Override
    protected void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float a) {
        this.renderDefaultSprite(guiGraphics);
        this.renderDefaultLabel(guiGraphics.textRendererForWidget(this, GuiGraphics.HoveredTextEffects.NONE));
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        // The supplier defers the parent message, so a hook can wrap it, replace it or never build
        // it.
        return this.narrationCreator
                .createNarrationMessage(() -> super.createNarrationMessage());
    }

    /**
     * Unset fields keep position (0, 0), size 150 by 20, no tooltip and the default narration.
     */
    public static class Builder {
        private final Component message;
        private final ConfigurableButton.OnPress onPress;
        private int x;
        private int y;
        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;
        private @Nullable Tooltip tooltip;
        private ConfigurableButton.CreateNarration narration = DEFAULT_NARRATION;

        public Builder(Component message, ConfigurableButton.OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public ConfigurableButton.Builder width(int width) {
            this.width = width;
            return this;
        }

        public ConfigurableButton.Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ConfigurableButton.Builder tooltip(@Nullable Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public ConfigurableButton.Builder position(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /**
         * Sets position and then size through the other setters, so it is equal to calling both in
         * turn.
         */
        public ConfigurableButton.Builder bounds(int x, int y, int width, int height) {
            return this.position(x, y).size(width, height);
        }

        public ConfigurableButton.Builder narration(ConfigurableButton.CreateNarration narration) {
            this.narration = narration;
            return this;
        }

        public ConfigurableButton build() {
            ConfigurableButton button = new ConfigurableButton(
                    this.x, this.y, this.width, this.height, this.message, this.onPress, this.narration
            );
            // The tooltip is set after construction; a null tooltip is passed on as null.
            button.setTooltip(this.tooltip);
            return button;
        }
    }

    public interface CreateNarration {
        /**
         * parent supplies the narration that the base widget would produce.
         */
        MutableComponent createNarrationMessage(Supplier<MutableComponent> parent);
    }

    public interface OnPress {
        void onPress(ConfigurableButton button);
    }
}
