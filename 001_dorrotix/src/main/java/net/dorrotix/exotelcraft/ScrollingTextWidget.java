/*
 * Base widget that draws its message, optionally beside an icon, at a set scale and colour. When
 * the text is wider than its box, it is clipped with a scissor and slid back and forth over the
 * overflow on a timer. The text overloads share one offset formula: a cosine of wall-clock time
 * passed through a sine maps to a 0–1 fraction, which is then scaled to 0..overflow pixels.
 * Parallel overloads accept GuiGraphicsExtractor or GuiGraphics. The instance overloads take their
 * box from the widget's bounds minus padding. The focus outline and full-height flag are
 * per-widget display settings.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.jetbrains.annotations.Nullable;

public abstract class ScrollingTextWidget extends AbstractWidget {
    /**
     * -1 sets every ARGB bit, giving opaque white.
     */
    public int textColor  = -1;
    public float textScale = 1.0f;
    public boolean textShadow = true;
    /**
     * Set through the chaining setter; this class only stores and returns it.
     */
    private boolean fullHeight = false;

    public ScrollingTextWidget(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * Centres icon plus text as one group in the container, then draws the icon and the text after
     * it; scroll shifts both vertically, and text that overflows the container's right edge
     * scrolls within a scissor.
     */
    public void renderUnifiedContent(GuiGraphicsExtractor guiGraphics, Font font, int xOffset, int yOffset, int containerWidth, int containerHeight, int scroll, @Nullable Identifier icon, int imageWidth, int imageHeight, int iconSize, int spacing) {
        int textColor = this.active ? this.textColor : -12039862;
        // The alpha is scaled to 0–255, shifted into the top byte and ORed into the colour; the
        // shift runs before the OR.
        int color = textColor | Mth.ceil(this.alpha * 255.0f) << 24;
        Component message = getMessage();

        int textWidth = 0;
        if (message != null) {
            textWidth = Mth.ceil(font.width(message) * textScale);
        }

        boolean showIcon = icon != null;
        boolean showText = textWidth > 0;

        // Spacing is added only when both icon and text are shown.
        int totalContentWidth = (showIcon ? iconSize : 0)
                + (showIcon && showText ? spacing : 0)
                + textWidth;

        // For example, container 100, icon 16, spacing 4 and text 40 give a total of 60 and startX
        // = xOffset + 20; content wider than the container starts at the left edge instead of
        // going negative.
        int startX = xOffset + Math.max(0, (containerWidth - totalContentWidth) / 2);
        int currentX = startX;

        if (showIcon) {
            int iconY = yOffset + (containerHeight - iconSize) / 2 + scroll;
            this.renderSmallImage(guiGraphics, icon,
                    currentX, iconY,
                    0, 0,
                    iconSize, iconSize, imageWidth, imageHeight);
            currentX += iconSize + spacing;
        }

        if (showText) {
            // 8 × textScale is the scaled glyph height, so the text is centred vertically; the
            // extra 0.5 nudges it by half a pixel.
            float textYOffset = yOffset + (containerHeight - 8.0f * textScale) / 2.0f
                    + (scroll + 0.5f);

            int clipX = currentX;
            int minX = currentX;
            // The text stops 2 pixels short of the container's right edge.
            int maxX = xOffset + containerWidth - 2;
            int availableWidth = maxX - minX;

            if (textWidth > availableWidth) {
                int overflow = textWidth - availableWidth;
                // scroll back and forth across the overflow, one period taking at least 3 seconds
                double timeInSeconds = Util.getMillis() / 1000.0;
                // For example, 10 px of overflow gives max(5, 3) = 3 s per cycle and 20 px gives
                // 10 s; at whole cycles the cosine is 1, the fraction is 1 and the text is shifted
                // fully left, showing its end, while at half cycles it is back at its start.
                double duration = Math.max((double) overflow * 0.5, 3.0);
                double scrollOffset = Math.sin(1.5707963267948966
                        * Math.cos(timeInSeconds * 6.283185307179586 / duration)) / 2.0 + 0.5;
                double textOffset = Mth.lerp(scrollOffset,
                        0,
                        overflow);
                int clipY = yOffset;
                // The scissor spans from the text's start to maxX and covers the container's
                // unscrolled vertical range.
                guiGraphics.enableScissor(clipX, clipY, maxX, clipY + containerHeight);
                ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, message, (float)currentX - (float)textOffset, textYOffset, color, textScale, textShadow);
                guiGraphics.disableScissor();
            } else {
                ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, message, currentX, textYOffset, color, textScale, textShadow);
            }
        }
    }

    protected static void renderScrollingString(GuiGraphicsExtractor guiGraphics, Font font, Component text, int minX, int minY, int maxX, int maxY, int color, float scale, boolean shadow) {
        // The centre defaults to the midpoint of minX and maxX.
        renderScrollingString(guiGraphics, font, text, (minX + maxX) / 2, minX, minY, maxX, maxY, color, scale, shadow);
    }

    protected static void renderScrollingString(GuiGraphicsExtractor guiGraphics, Font font, @Nullable Component text, int centerX, int minX, int minY, int maxX, int maxY, int color, float scale, boolean shadow) {
        if (text == null) return;
        // The constant XORs a value with itself and so is 0.0f: a zero scale draws nothing.
        if (scale == Float.intBitsToFloat(0xdd1d7017 ^ 0xdd1d7017)) return;
        float scaledWidth = (float) font.width(text) * scale;
        int k = maxX - minX;
        // For example, a box 20 high at scale 1 puts the text at minY + 6.
        float y = minY + (maxY - minY - 8.0f * scale) / 2.0f;

        int clipX = minX;

        if (scaledWidth > k) {
            // The overflow is truncated to whole pixels before the timing and offset are computed.
            int overflow = (int) (scaledWidth - k);
            double timeInSeconds = Util.getMillis() / 1000.0;
            double duration = Math.max((double) overflow * 0.5, 3.0);
            double scrollOffset = Math.sin(1.5707963267948966
                    * Math.cos(timeInSeconds * 6.283185307179586 / duration)) / 2.0 + 0.5;
            double textOffset = Mth.lerp(scrollOffset,
                    0,
                    overflow);
            int clipY = minY;
            guiGraphics.enableScissor(clipX, clipY, maxX, clipY + (maxY - minY));
            ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, text, (float) minX - (float) textOffset, y, color, scale, shadow);
            guiGraphics.disableScissor();
        } else {
            // Text that fits is centred between minX and maxX.
            float centeredX = minX + (k - scaledWidth) / 2.0f;
            ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, text, centeredX, y, color, scale, shadow);
        }
    }

    protected void renderScrollingString(GuiGraphicsExtractor guiGraphics, Font font, int padding) {
        int i = this.getX() + padding;
        int j = this.getX() + this.getWidth() - padding;
        // The colour is passed without the alpha handling used in renderUnifiedContent.
        renderScrollingString(guiGraphics, font, this.getMessage(), i, this.getY(), j, this.getY() + this.getHeight(), this.textColor, textScale, textShadow);
    }

    // The 1.21.11 widgets draw on GuiGraphics: the same scrolling text, scaled and clipped to the box.
    protected static void renderScrollingString(GuiGraphics guiGraphics, Font font, @Nullable Component text, int minX, int minY, int maxX, int maxY, int color, float scale, boolean shadow) {
        // Same layout as the GuiGraphicsExtractor overload; the scissor here is the whole box.
        if (text == null || scale == 0.0f) return;
        float scaledWidth = (float) font.width(text) * scale;
        int k = maxX - minX;
        float y = minY + (maxY - minY - 8.0f * scale) / 2.0f;
        if (scaledWidth > k) {
            int overflow = (int) (scaledWidth - k);
            double timeInSeconds = Util.getMillis() / 1000.0;
            double duration = Math.max((double) overflow * 0.5, 3.0);
            double scrollOffset = Math.sin(1.5707963267948966
                    * Math.cos(timeInSeconds * 6.283185307179586 / duration)) / 2.0 + 0.5;
            double textOffset = Mth.lerp(scrollOffset, 0, overflow);
            guiGraphics.enableScissor(minX, minY, maxX, maxY);
            ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, text, (float) minX - (float) textOffset, y, color, scale, shadow);
            guiGraphics.disableScissor();
        } else {
            float centeredX = minX + (k - scaledWidth) / 2.0f;
            ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, text, centeredX, y, color, scale, shadow);
        }
    }

    protected void renderScrollingString(GuiGraphics guiGraphics, Font font, int padding) {
        renderScrollingString(guiGraphics, font, this.getMessage(), this.getX() + padding, this.getY(), this.getX() + this.getWidth() - padding, this.getY() + this.getHeight(), this.textColor, textScale, textShadow);
    }

    protected void renderScrollingStringLegacy(GuiGraphicsExtractor guiGraphics, Font font, int padding, int color) {
        int i = this.getX() + padding;
        int j = this.getX() + this.getWidth() - padding;
        renderScrollingStringLegacy(guiGraphics, font, this.getMessage(), i, this.getY(), j, this.getY() + this.getHeight(), color);
    }

    protected static void renderScrollingStringLegacy(GuiGraphicsExtractor guiGraphics, Font font, Component text, int minX, int minY, int maxX, int maxY, int color) {
        renderScrollingStringLegacy(guiGraphics, font, text, (minX + maxX) / 2, minX, minY, maxX, maxY, color);
    }

    /**
     * Draws at unscaled size using a line height of 9; the offset is cast to int, so scrolling
     * moves in whole pixels.
     */
    protected static void renderScrollingStringLegacy(GuiGraphicsExtractor guiGraphics, Font font, Component text, int centerX, int minX, int minY, int maxX, int maxY, int color) {
        int i = font.width(text);
        // For example, minY 0 and maxY 20 give (20 - 9) / 2 + 1 = 6.
        int j = (minY + maxY - 9) / 2 + 1;
        int k = maxX - minX;
        if (i > k) {
            int l = i - k;
            double timeInSeconds = Util.getMillis() / 1000.0;
            double duration = Math.max((double) l * 0.5, 3.0);
            double scrollOffset = Math.sin(1.5707963267948966
                    * Math.cos(timeInSeconds * 6.283185307179586 / duration)) / 2.0 + 0.5;
            double textOffset = Mth.lerp(scrollOffset,
                    0,
                    l);
            guiGraphics.enableScissor(minX, minY, maxX, maxY);
            guiGraphics.text(font, text, minX - (int) textOffset, j, color);
            guiGraphics.disableScissor();
        } else {
            // The centre is clamped so text that fits cannot cross either edge: with minX 0, maxX
            // 100, width 40 and centerX 10, the text is drawn centred at 20.
            int k1 = Mth.clamp(centerX, minX + i / 2, maxX - i / 2);
            guiGraphics.centeredText(font, text, k1, j, color);
        }
    }

    public static void drawCenteredString(GuiGraphicsExtractor guiGraphics, Font font, @Nullable Component text, int x, int y, int color, float scale, boolean shadow) {
        if (text == null) return;
        // As in renderScrollingString, a zero scale draws nothing.
        if (scale == Float.intBitsToFloat(0xb76a43b8 ^ 0xb76a43b8)) return;
        float scaledWidth = font.width(text) * scale;
        // Half the scaled width is subtracted so that x is the text's centre.
        float startX = x - scaledWidth / 2.0f;
        ((GuiGraphicsExtension) guiGraphics).drawScaledString(font, text, startX, y, color, scale, shadow);
    }

    public void renderSmallImage(GuiGraphicsExtractor guiGraphics, Identifier texture, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
        // The texture size is passed as both the region size and the full texture size, so the
        // whole image is drawn from the given u, v.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, textureWidth, textureHeight, textureWidth, textureHeight);
    }

    public void renderSmallImage(GuiGraphics guiGraphics, Identifier texture, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight) {
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, textureWidth, textureHeight, textureWidth, textureHeight);
    }

    public void renderFocusOutline(GuiGraphics guiGraphics, int x, int y, int w, int h) {
        // The outline is drawn only while the widget is both focused and active.
        if (this.isFocused() && this.active) {
            // Each fill is one pixel thick and lies just outside the box; the top and bottom edges
            // reach one pixel past both sides to fill the corners.
            guiGraphics.fill(x - 1, y - 1, x + w + 1, y, -1); // Top
            guiGraphics.fill(x - 1, y + h, x + w + 1, y + h + 1, -1); // Bottom
            guiGraphics.fill(x - 1, y, x, y + h, -1); // Left
            guiGraphics.fill(x + w, y, x + w + 1, y + h, -1); // Right
        }
    }

    public void renderFocusOutline(GuiGraphicsExtractor guiGraphics) {
        // Outlines the widget's own bounds.
        renderFocusOutline(guiGraphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    public void renderFocusOutline(GuiGraphicsExtractor guiGraphics, int x, int y, int w, int h) {
        if (this.isFocused() && this.active) {
            guiGraphics.fill(x - (0x3cd33eaa ^ 0x3cd33eab), y - (0x6e8c59e8 ^ 0x6e8c59e9), x + w + (0x67bc3c19 ^ 0x67bc3c18), y, -1); // Top
            guiGraphics.fill(x - (0x896c1d5d ^ 0x896c1d5c), y + h, x + w + (0xc8243481 ^ 0xc8243480), y + h + (0x461645bb ^ 0x461645ba), -1); // Bottom
            guiGraphics.fill(x - (0x55b9cfef ^ 0x55b9cfee), y, x, y + h, -1); // Left
            guiGraphics.fill(x + w, y, x + w + (0x6afb0823 ^ 0x6afb0822), y + h, -1); // Right
        }
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public ScrollingTextWidget setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
        return this;
    }

    public boolean isFullHeight() {
        return fullHeight;
    }
}
