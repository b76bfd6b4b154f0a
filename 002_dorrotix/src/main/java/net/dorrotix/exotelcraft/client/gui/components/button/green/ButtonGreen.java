/*
 * Builds a Button with the default narration through a builder that keeps position, size and
 * tooltip in fields of its own. Callers get a Builder from builder(), chain the overridden
 * setters, and build() passes the recorded values to the protected constructor and then sets the
 * tooltip on the new button.
 */
package net.dorrotix.exotelcraft.client.gui.components.button.green;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

// The Bedrock-style green button: a Button built through its own builder
public class ButtonGreen extends Button {
    protected ButtonGreen(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public static class Builder extends Button.Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        /**
         * Defaults apply when no size is set: a button built with only pos(10, 40) comes out 150 x
         * 20 at (10, 40).
         */
        private int width = 150;
        private int height = 20;
        private Tooltip tooltip;

        public Builder(Component message, OnPress onPress) {
            super(message, onPress);
            this.message = message;
            this.onPress = onPress;
        }

        @Override
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        @Override
        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            // bounds stores the position and leaves width and height to size(), so both setters
            // write the same fields.
            return this.size(width, height);
        }

        @Override
        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        @Override
        public Builder tooltip(Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        @Override
        public ButtonGreen build() {
            ButtonGreen button = new ButtonGreen(this.x, this.y, this.width, this.height, this.message, this.onPress);
            // The tooltip is set after construction and is still null here unless tooltip() was
            // called.
            button.setTooltip(this.tooltip);
            return button;
        }
    }
}
