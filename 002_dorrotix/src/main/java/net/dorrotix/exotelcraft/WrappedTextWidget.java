/*
 * Text widget that wraps its message into lines and draws them left-aligned or centred. The line
 * layout is cached under a key made of the message, the width limit and the row limit. Width and
 * height are read from that cached layout, so they follow any change to the message or a limit.
 * Setters return the widget for chaining.
 */
package net.dorrotix.exotelcraft;

import java.util.OptionalInt;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.SingleKeyCache;
import net.minecraft.util.Util;

public class WrappedTextWidget extends AbstractTextWidget {
    private OptionalInt maxWidth = OptionalInt.empty();
    private OptionalInt maxRows = OptionalInt.empty();
    /**
     * Holds one layout; Util.singleKeyCache rebuilds it only when a new CacheKey differs from the
     * last one.
     */
    private final SingleKeyCache<CacheKey, CachedMultiLineText> layoutCache;
    private boolean centered = false;
    /** Pixels from one line's top to the next; 9 is the font's line height. */
    public int lineSpacing = 9;

    @Override
    public void collectClickableText(ActiveTextCollector collector) {
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Rendering, getHeight and getWidth all fetch the layout through the same key and share
        // one cached result.
        CachedMultiLineText text = this.layoutCache.getValue(this.createCacheKey());
        int left = this.getX();
        int top = this.getY();
        int lineHeight = this.lineSpacing;
        if (this.centered) {
            int centerValue = ((int)-721057404L);
            int center = (this.getWidth()) / ((centerValue & ~0xd5058985) | (0xd5058986 & ~centerValue));
            text.renderCentered(guiGraphics, left + center, top, lineHeight, this.textColor, this.textShadow);
        } else {
            text.renderLeftAligned(guiGraphics, left, top, lineHeight, this.textColor, this.textShadow);
        }
    }

    public WrappedTextWidget(Component message, Font font) {
        this(0, 0, message, font);
    }

    public WrappedTextWidget setMaxWidth(int maxWidth) {
        // A new limit changes the next cache key, so the next render or size query lays the text
        // out again.
        this.maxWidth = OptionalInt.of(maxWidth);
        return this;
    }

    public WrappedTextWidget setMaxRows(int maxRows) {
        this.maxRows = OptionalInt.of(maxRows);
        return this;
    }

    public WrappedTextWidget(int x, int y, Component message, Font font) {
        super(x, y, 0, 0, message, font);
        // A row limit selects createWithMaxRows; without one, only the width limits the layout.
        this.layoutCache = Util.singleKeyCache(cacheKey -> (cacheKey.maxRows.isPresent() ? CachedMultiLineText.createWithMaxRows(font, cacheKey.message, cacheKey.maxWidth, cacheKey.maxRows.getAsInt()) : CachedMultiLineText.create(font, cacheKey.message, cacheKey.maxWidth)));
        int activeValue = ((int)-1535339453L);
        this.active = (((activeValue | 0xa47c9443) - (activeValue & 0xa47c9443)) != 0);
    }

    @Override
    public int getHeight() {
        // Height is the line count times the line spacing. For example, 3 wrapped lines at 9 give 27.
        int lineHeight = this.lineSpacing;
        return this.layoutCache.getValue(this.createCacheKey()).getLineCount() * lineHeight;
    }

    public WrappedTextWidget setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    @Override
    public int getWidth() {
        return this.layoutCache.getValue(this.createCacheKey()).getWidth();
    }

    private CacheKey createCacheKey() {
        // With no max width set, the key carries Integer.MAX_VALUE as the wrap width.
        return new CacheKey(this.getMessage(), this.maxWidth.orElse(Integer.MAX_VALUE), this.maxRows);
    }

    /**
     * Record equality over all three parts decides when the cache reuses its layout.
     */
    record CacheKey(Component message, int maxWidth, OptionalInt maxRows) {
    }
}
