// Stand-in for Minecraft's SpriteIconButton: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SpriteIconButton extends Button {
    protected final Identifier sprite;
    protected final int spriteWidth;
    protected final int spriteHeight;

    protected SpriteIconButton(int width, int height, Component message, int spriteWidth, int spriteHeight, Identifier sprite, OnPress onPress) {
        super(0, 0, width, height, message, onPress, DEFAULT_NARRATION);
        this.sprite = sprite;
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
    }

    public static Builder builder(Component message, OnPress onPress, boolean iconOnly) { return new Builder(message, onPress, iconOnly); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private final boolean iconOnly;
        private int width = 150;
        private int height = 20;
        private Identifier sprite;
        private int spriteWidth;
        private int spriteHeight;
        private boolean withTooltip;

        public Builder(Component message, OnPress onPress, boolean iconOnly) {
            this.message = message;
            this.onPress = onPress;
            this.iconOnly = iconOnly;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder sprite(Identifier sprite, int spriteWidth, int spriteHeight) {
            this.sprite = sprite;
            this.spriteWidth = spriteWidth;
            this.spriteHeight = spriteHeight;
            return this;
        }

        public Builder withTootip() {
            this.withTooltip = true;
            return this;
        }

        /**
         * Ignores iconOnly and accepts a null sprite, unlike Minecraft, which builds an icon-only
         * or a text-and-icon subclass and throws when no sprite was set.
         */
        public SpriteIconButton build() {
            SpriteIconButton button = new SpriteIconButton(this.width, this.height, this.message, this.spriteWidth, this.spriteHeight, this.sprite, this.onPress);
            if (this.withTooltip) button.setTooltip(Tooltip.create(this.message));
            return button;
        }
    }
}
