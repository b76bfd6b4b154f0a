/*
 * Wraps a message into lines once, then draws them centred or left-aligned, moving down a fixed
 * step per row. The instance keeps the font it was split with, so later width sums match the
 * wrapping.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * A message wrapped once to a maximum width (and optionally a maximum number of rows), kept by
 * WrappedTextWidget's layout cache and drawn line by line.
 */
public class CachedMultiLineText {
    private final Font font;
    private final List<FormattedCharSequence> lines;

    private CachedMultiLineText(Font font, List<FormattedCharSequence> lines) {
        this.font = font;
        this.lines = lines;
    }

    public static CachedMultiLineText create(Font font, Component message, int maxWidth) {
        return new CachedMultiLineText(font, font.split(message, maxWidth));
    }

    public static CachedMultiLineText createWithMaxRows(Font font, Component message, int maxWidth, int maxRows) {
        List<FormattedCharSequence> lines = font.split(message, maxWidth);
        // Keeps the first maxRows lines as a subList view with no ellipsis; five wrapped lines
        // with maxRows 3 draw only the first three.
        return new CachedMultiLineText(font, lines.size() > maxRows ? lines.subList(0, maxRows) : lines);
    }

    public void renderCentered(GuiGraphics guiGraphics, int x, int y, int lineHeight, int color, boolean dropShadow) {
        int lineY = y;
        for (FormattedCharSequence line : this.lines) {
            // x is the centre: each line starts half its own width to the left, so a 41-wide line
            // at x 100 starts at 80 after integer division.
            guiGraphics.drawString(this.font, line, x - this.font.width(line) / 2, lineY, color, dropShadow);
            lineY += lineHeight;
        }
    }

    public void renderLeftAligned(GuiGraphics guiGraphics, int x, int y, int lineHeight, int color, boolean dropShadow) {
        int lineY = y;
        for (FormattedCharSequence line : this.lines) {
            guiGraphics.drawString(this.font, line, x, lineY, color, dropShadow);
            lineY += lineHeight;
        }
    }

    public int getLineCount() {
        return this.lines.size();
    }

    public int getWidth() {
        int width = 0;
        for (FormattedCharSequence line : this.lines) {
            // Width of the widest line; 0 when there are no lines.
            width = Math.max(width, this.font.width(line));
        }
        return width;
    }
}
