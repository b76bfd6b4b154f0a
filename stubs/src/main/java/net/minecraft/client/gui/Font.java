// Stand-in for Minecraft's Font: only the members this mod uses.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.client.StringSplitter;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int lineHeight = 9;
    private final StringSplitter splitter = new StringSplitter();

    /**
     * Widths give 0, split gives an empty list and substrings come back untrimmed here; Minecraft
     * measures real glyphs.
     */
    public int width(String text) { return 0; }
    public int width(FormattedText text) { return 0; }
    public int width(FormattedCharSequence text) { return 0; }
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) { return List.of(); }
    public String plainSubstrByWidth(String text, int maxWidth) { return text; }
    public String plainSubstrByWidth(String text, int maxWidth, boolean tail) { return text; }
    public FormattedText substrByWidth(FormattedText text, int maxWidth) { return text; }
    public StringSplitter getSplitter() { return this.splitter; }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
