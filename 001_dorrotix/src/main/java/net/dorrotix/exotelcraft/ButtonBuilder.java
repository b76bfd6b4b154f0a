/*
 * A button widget that runs a press callback when activated and lets a pluggable narration
 * supplier shape its spoken text, with a fluent Builder to assemble it. The Builder collects
 * position, size, tooltip, narration, an optional sprite and a transparency flag, and build()
 * turns them into a button. When a texture is set, build() takes an instance from
 * ComponentFactory.createBedrockButton and overwrites its bounds, message, press action and
 * narration. Otherwise it calls the constructor directly. Tooltip, sprite and the flag are then
 * applied in both cases.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class ButtonBuilder extends ReportButtonBase {
    public static final int DEFAULT_WIDTH2 = 120;
    public static final int WIDE_WIDTH = 150;
    public static final int DEFAULT_HEIGHT = 20;
    /**
     * Just calls the supplied default, so the base class narration is used unchanged.
     */
    protected static final NarrationSupplier DEFAULT_NARRATION = Supplier::get;

    public static Builder create(Identifier texture, Component message, ExotelIconButtonStyle pressAction) {
        return new Builder(texture, message, pressAction);
    }

    /**
     * Public and mutable so Builder.build() can replace it on an instance made by the factory.
     */
    public ExotelIconButtonStyle pressAction;
    protected NarrationSupplier narrationSupplier;

    public ButtonBuilder(int x, int y, int width, int height, Component message, ExotelIconButtonStyle pressAction, NarrationSupplier narrationSupplier) {
        super(x, y, width, height, message);
        this.pressAction = pressAction;
        this.narrationSupplier = narrationSupplier;
    }

    @Override
    public void onActivate(InputWithModifiers input) {
        // The Builder passes the press action through without checking it, so a null action makes
        // activation do nothing instead of throwing.
        if (this.pressAction != null){
            this.pressAction.onPress(this);
        }
    }

    @Override
    protected MutableComponent createNarrationMessage() {
        // The base narration is passed as a lazy supplier, so it is only built if the narration
        // supplier asks for it; the supplier may wrap, replace or ignore it.
        return this.narrationSupplier.createNarrationMessage(() -> super.createNarrationMessage());
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }

    public interface NarrationSupplier {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarrationSupplier);
    }

    public interface ExotelIconButtonStyle {
        void onPress(ButtonBuilder button);
    }

    public static class Builder {
        private final Identifier texture;
        private final Component message;
        private final ExotelIconButtonStyle pressAction;
        private @Nullable Tooltip tooltip;
        private int x;
        private int y;
        /**
         * Width defaults to WIDE_WIDTH (150), not DEFAULT_WIDTH2 (120), and height to 20, unless
         * setSize, width or setBounds changes them.
         */
        private int width = WIDE_WIDTH;
        private int height = DEFAULT_HEIGHT;
        private NarrationSupplier narrationSupplier;
        private Identifier sprite;
        private int spriteWidth;
        private int spriteHeight;
        private boolean transparent = false;

        public Builder(Identifier texture, Component message, ExotelIconButtonStyle pressAction) {
            this.texture = texture;
            // Defaulting here means build() always has a narration supplier unless
            // setNarrationSupplier is called with null.
            this.narrationSupplier = DEFAULT_NARRATION;
            this.message = message;
            this.pressAction = pressAction;
        }

        public Builder setPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Chains the two setters, so it has the same effect as calling setPosition and then
         * setSize.
         */
        public Builder setBounds(int x, int y, int width, int height) {
            return this.setPosition(x, y).setSize(width, height);
        }

        public Builder setTooltip(@Nullable Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder setNarrationSupplier(NarrationSupplier narrationSupplier) {
            this.narrationSupplier = narrationSupplier;
            return this;
        }

        public Builder setSprite(Identifier sprite, int spriteWidth, int spriteHeight) {
            this.sprite = sprite;
            this.spriteWidth = spriteWidth;
            this.spriteHeight = spriteHeight;
            return this;
        }

        /**
         * One-way: once set, the flag cannot be cleared on this builder.
         */
        public Builder setTransparent() {
            this.transparent = true;
            return this;
        }

        public ButtonBuilder build() {
            ButtonBuilder ibutton = null;
            // With a texture, the factory's instance has its fields overwritten one by one instead
            // of going through the constructor.
            if (this.texture != null) {
                ibutton = ComponentFactory.createBedrockButton(this.texture);
                ibutton.setX(this.x);
                ibutton.setY(this.y);
                ibutton.setWidth(this.width);
                ibutton.setHeight(this.height);
                ibutton.setMessage(this.message);
                ibutton.pressAction = this.pressAction;
                ibutton.narrationSupplier = this.narrationSupplier;
            }else ibutton = new ButtonBuilder(this.x, this.y, this.width, this.height, this.message, this.pressAction, this.narrationSupplier);
            // Called even when no tooltip was set, so a null tooltip is passed on to the button.
            ibutton.setTooltip(this.tooltip);
            if (this.sprite != null) ibutton.setIcon(this.sprite, this.spriteWidth, this.spriteHeight);
            // Only sets activateOnClick when the flag is on; otherwise the instance keeps whatever
            // value it already had.
            if (this.transparent) ibutton.activateOnClick = true;
            return ibutton;
        }
    }
}
