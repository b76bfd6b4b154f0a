/*
 * A layout panel that fills a dark box behind its child widgets, draws a one-pixel frame around
 * them and can cap its own height. It also offers three nested widgets for its contents: a small
 * right-aligned label that setHeader installs as the footer, a title row or bare divider line, and
 * a flat button with optional icon, highlight and text trimming. The background is filled before
 * the children are drawn and the frame after them, so the children sit inside the frame. The
 * nested widgets draw their text at reduced scale through GuiGraphicsExtension and give no
 * narration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class FramedPanel extends LinearLayoutWidget {
    /**
     * Height cap, where zero (the default) or a negative value makes setHeight apply no cap.
     */
    private int maxHeight = 0;

    public FramedPanel(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public FramedPanel setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Shrinks the current height at once when it already exceeds the new cap, and the override
        // below clamps any later taller request.
        if (getHeight() > maxHeight) {
            setHeight(maxHeight);
        }
        return this;
    }

    @Override
    public void setHeight(int height) {
        // With maxHeight 100, setHeight(140) stores 100 while setHeight(80) stores 80.
        if (maxHeight > 0 && height > maxHeight) {
            super.setHeight(maxHeight);
        } else {
            super.setHeight(height);
        }
    }

    public FramedPanel setHeader(Component text) {
        // The label is sized to the panel's width at the time of this call.
        setFooterWidget(new TrailingTextLabel(getWidth(), text));
        return this;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Background first, so the children drawn by super appear on top of it.
        context.fill(getX(), getY(), getRight(), getBottom(), 0xFF313233);
        super.extractWidgetRenderState(context, mouseX, mouseY, delta);
        // The four one-pixel edges come after the children, so nothing inside can paint over the
        // frame.
        context.fill(getX(), getY(), getRight(), getY() + 1, 0xFF1E1E1F);
        context.fill(getX(), getBottom() - 1, getRight(), getBottom(), 0xFF1E1E1F);
        context.fill(getX(), getY(), getX() + 1, getBottom(), 0xFF1E1E1F);
        context.fill(getRight() - 1, getY(), getRight(), getBottom(), 0xFF1E1E1F);
    }

    public static class TrailingTextLabel extends ScrollingTextWidget {
        public TrailingTextLabel(int width, Component text) {
            super(0, 0, width, 30, text);
            // Marked inactive so the label is display-only.
            this.active = false;
        }

        @Override
        public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int i, int j, float f) {
            Font font = Minecraft.getInstance().font;
            float scale = 0.75F;
            // Width is scaled by 0.75 to match the drawn size, and x right-aligns the text 8
            // pixels from the edge: a 200-wide label with 80 units of text gives textWidth 60 and
            // x = getX() + 132.
            int textWidth = (int)(font.width(this.getMessage()) * scale);
            int x = this.getX() + this.getWidth() - textWidth - 8;
            // With the fixed height 30, y is getY() + 12.
            int y = this.getY() + (this.getHeight() - 6) / 2;

            ((GuiGraphicsExtension) graphics).drawScaledString(font, this.getMessage(), x, y, 0xFFB1B2B5, scale, false);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

        }
    }

    public static class TitleLabel extends ScrollingTextWidget {
        /**
         * Null for the divider-only form, which then draws just the line on its top row.
         */
        private @Nullable Component title;

        public TitleLabel(int width) {
            super(0, 0, width, 1, Component.empty());
            this.active = false;
        }

        public TitleLabel(int width, Component title) {
            super(0, 0, width, 24, Component.empty());
            this.title = title;
            this.active = false;
        }

        @Override
        public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int i, int j, float f) {
            int currentY = this.getY();

            if (title != null) {
                Font font = Minecraft.getInstance().font;
                float scale = 0.67F;

                // For the 24-pixel form centerY is getY() + 9, which centres the text above the
                // bottom divider row.
                int centerY = this.getY() + (this.getHeight() - 1 - 5) / 2;

                ((GuiGraphicsExtension) graphics).drawScaledString(font, title, this.getX() + 8, centerY, 0xFFB1B2B5, scale, false);

                // With a title the divider moves to the last pixel row, getY() + 23 for the
                // 24-pixel form.
                currentY = this.getY() + this.getHeight() - 1;
            }


            graphics.fill(getX(), currentY, this.getX() + this.getWidth(), currentY + 1, 0xFF58585A);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

        }
    }

    public static class ActionButton extends AbstractActionWidget {
        /**
         * Draws the sunken look regardless of hover.
         */
        private boolean highlighted = false;
        /**
         * When false the button ignores activation, loses the hover look and reports inactive, yet
         * its text colour still follows the active field.
         */
        private boolean interactive = true;
        private @Nullable Runnable onPress;
        private @Nullable Identifier texture;
        /**
         * Filled once by the static initializer, and the width of strings[0] is reserved when text
         * is trimmed.
         */
        private static String[] strings;

        static {
            initStrings();
        }

        public ActionButton(int width, Component text) {
            super(0, 0, width, 20, text);
        }

        public ActionButton setTexture(Identifier textureId) {
            this.texture = textureId;
            return this;
        }

        public ActionButton setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public ActionButton setInteractive(boolean interactive) {
            this.interactive = interactive;
            return this;
        }

        public ActionButton setOnPress(Runnable action) {
            this.onPress = action;
            return this;
        }

        @Override
        public void onActivate(InputWithModifiers arg) {
            // Runs the callback only when both active and interactive are set; with no callback,
            // activation does nothing.
            if (onPress != null && this.active && interactive) {
                onPress.run();
            }
        }

        @Override
        public void renderContents(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
            boolean hovered = this.isHovered;
            int hoverState;

            // Hover styling needs the pointer over the button and the button to be both active and
            // interactive.
            if (!hovered || !this.active || !interactive)
                hoverState = 0;
            else
                hoverState = 1;

            // Highlight takes precedence over hover: a dark top edge with a light bottom edge
            // looks sunken, and hover reverses the two to look raised, while the plain state draws
            // no background.
            if (highlighted) {
                context.fill(getX(), getY(), getRight(), getBottom(), 0xFF48494A);
                context.fill(getX(), getY(), getRight(), getY() + 1, 0xFF242425);
                context.fill(getX(), getBottom() - 1, getRight(), getBottom(), 0xFF58585A);
            } else if (hoverState != 0) {
                context.fill(getX(), getY(), getRight(), getBottom(), 0xFF48494A);
                context.fill(getX(), getY(), getRight(), getY() + 1, 0xFF58585A);
                context.fill(getX(), getBottom() - 1, getRight(), getBottom(), 0xFF242425);
            }

            Font font = Minecraft.getInstance().font;
            GuiGraphicsExtension fontGraphics = ((GuiGraphicsExtension) context);

            int padding = 6;
            int iconSize = 12;
            int textMargin = 6;

            int startX = this.getX() + padding;
            int endX = this.getX() + this.getWidth() - padding;

            if (texture != null) {
                // For the 20-pixel height the 12-pixel icon sits at getY() + 4, and the text start
                // then moves 18 pixels right.
                int iconY = this.getY() + (this.getHeight() - iconSize) / 2;
                context.blit(RenderPipelines.GUI_TEXTURED, texture, startX, iconY, 0, 0, iconSize, iconSize, 12, 12);
                startX += iconSize + textMargin;
            }

            float textScale = 0.75F;
            float textY = this.getY() + (this.getHeight() - 6.0F) / 2.0F;

            Component titleToDraw = this.getMessage();
            // The span is converted to unscaled font units because text is drawn at 0.75, so a
            // 100-wide button without icon spans 88 pixels, giving 117 units.
            int maxTextWidth = (int)((endX - startX) / textScale);

            if (font.width(titleToDraw) > maxTextWidth) {
                // Going through getString drops the component's styling, and the cut leaves room
                // for strings[0] before the three dots are appended.
                String trimmed = font.plainSubstrByWidth(titleToDraw.getString(), maxTextWidth - font.width(strings[0]));
                titleToDraw = Component.literal(trimmed + "...");
            }

            int textColor = this.active ? 0xFFFFFFFF : 0xFFB1B2B5;
            fontGraphics.drawScaledString(font, titleToDraw, startX, textY, textColor, textScale, false);

            // The focus outline is skipped while pressed and on buttons that are inactive or not
            // interactive.
            if (this.isFocused() && interactive && this.active && !this.pressed) {
                this.renderFocusOutline(context);
            }
        }

        @Override
        public boolean isActive() {
            // Folds interactive into the inherited flag, so other code sees a non-interactive
            // button as inactive.
            return super.isActive() && interactive;
        }

        // Decodes an encoded string literal in place
        private static String decode(char[] chars, long key, int seed) {
            // Each char is XORed with seed, the low 32 bits of key and the complement of its
            // index. Seed is then rotated and mixed with the index, and key is XORed with the
            // index, so every position gets its own mask and the array is changed in place.
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= seed ^ (int) key ^ ~i;
                seed = Integer.rotateLeft(seed, 3) ^ i * 1850440538;
                key ^= i;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            strings[0] = decode("".toCharArray(), 0xbcf914283c02f183L ^ 0xc7f332c9466230e9L, 1202617453);
        }

        private static void initStrings() {
            // The array must exist before fillStrings writes its single entry.
            strings = new String[1];
            fillStrings();
        }
    }
}
