/*
 * Clickable GUI button whose behaviour comes from callbacks: a PressAction runs on press, and a
 * NarrationFunction shapes the spoken label. Buttons are made through the Builder, which collects
 * position, size, tooltip and narration, and applies the tooltip after construction. A press runs
 * the action and then deactivates the button, so it ignores further presses until something sets
 * it active again.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jspecify.annotations.Nullable;

public class ActionButton extends AbstractButton2 {
    public static final int WIDTH_SMALL = 120;
    public static final int WIDTH_DEFAULT = 150;
    public static final int HEIGHT_DEFAULT = 20;

    public static Builder builder(Component message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    /**
     * The default narration passes through the text the base narration produces, cast to
     * MutableComponent.
     */
    protected static final NarrationFunction DEFAULT_NARRATION = textSupplier -> (MutableComponent)textSupplier.get();
    protected final PressAction pressAction;
    protected final NarrationFunction narration;

    protected ActionButton(int x, int y, int width, int height, Component message, PressAction onPress, NarrationFunction narrationSupplier) {
        super(x, y, width, height, message);
        this.pressAction = onPress;
        this.narration = narrationSupplier;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // The action runs before deactivation, so the callback still sees the button as active.
        // Whatever the callback does, the button is inactive once it returns.
        this.pressAction.onPress(this);
        this.active=false;
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        // The custom function receives a supplier of the base narration, so it can wrap, replace
        // or ignore that text. The base text is only computed if the function calls the supplier.
        return (MutableComponent)this.narration.createNarrationMessage(() -> super.createNarrationMessage());
    }

    public void updateWidgetNarration(NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }

    public static class Builder {
        private final Component message;
        private final PressAction pressAction;
        private @Nullable Tooltip tooltip;
        private int posX;
        private int posY;
        /**
         * These defaults match WIDTH_DEFAULT and HEIGHT_DEFAULT. The position stays at 0,0 if
         * setPosition or setBounds is never called.
         */
        private int width = 150;
        private int height = 20;
        private NarrationFunction narration;

        public Builder(Component message, PressAction onPress) {
            this.narration = ActionButton.DEFAULT_NARRATION;
            this.message = message;
            this.pressAction = onPress;
        }

        public Builder setPosition(int x, int y) {
            this.posX = x;
            this.posY = y;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBounds(int x, int y, int width, int height) {
            return this.setPosition(x, y).setSize(width, height);
        }

        /**
         * Only stores the tooltip, and null means no tooltip. The value is applied to the button
         * at build time.
         */
        public Builder setTooltip2(@Nullable Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder setNarration(NarrationFunction narrationFn) {
            this.narration = narrationFn;
            return this;
        }

        public ActionButton build() {
            ActionButton actionButton = new ActionButton(this.posX, this.posY, this.width, this.height, this.message, this.pressAction, this.narration);
            // The constructor takes no tooltip, so it is set on the finished button here.
            actionButton.setTooltip(this.tooltip);
            return actionButton;
        }
    }

    public interface NarrationFunction {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> textSupplier);
    }

    public interface PressAction {
        void onPress(ActionButton button);
    }
}
