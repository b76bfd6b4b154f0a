/*
 * Renders markdown through MarkdownScreen at 400 by 300 and records the text and color of every
 * drawString call, in order. The font makes each character one pixel wide and never wraps, so each
 * recorded piece is exactly one run of text. JUnit builds a new instance for each test, so both
 * lists start empty.
 */
package net.dorrotix.exotelcraft_hub.client.gui.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// MarkdownScreen (opened from the mod options) parsed on init and drawn once; the drawn text pieces are recorded.
class MarkdownScreenTest {
    /** Stand-in font: one pixel per character, no wrapping. */
    private static final Font FONT = new Font() {
        @Override
        public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
            // Ignores maxWidth and returns the whole text as one line, so no piece is ever split
            // across lines.
            return List.of(FormattedCharSequence.forward(text.getString(), Style.EMPTY));
        }

        @Override
        public int width(FormattedCharSequence text) {
            // A one-element array, because the lambda cannot change a local int. The visitor
            // always returns true, so every code point is counted: "Hello" is 5 wide.
            int[] n = {0};
            text.accept((index, style, codePoint) -> ++n[0] > 0);
            return n[0];
        }
    };

    private final List<String> texts = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    private void draw(String markdown) {
        // The screen takes the font from the Minecraft singleton, so the font must be set before
        // init. resetFont clears it again after each test.
        Minecraft.getInstance().font = FONT;
        MarkdownScreen screen = new MarkdownScreen(Component.literal("Readme"), null, markdown);
        screen.init(400, 300);
        screen.render(new GuiGraphics(Minecraft.getInstance(), 400, 300) {
            @Override
            public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
                StringBuilder sb = new StringBuilder();
                // appendCodePoint returns the builder, which is never null, so the visitor goes on
                // to the last code point.
                text.accept((index, style, codePoint) -> sb.appendCodePoint(codePoint) != null);
                texts.add(sb.toString());
                colors.add(color);
            }
        }, 0, 0, 0);
    }

    @AfterEach
    void resetFont() {
        Minecraft.getInstance().font = null;
    }

    @Test
    void textIsDrawnOpaque() {
        draw("Hello");
        assertEquals(List.of("Hello"), texts);
        // The unsigned shift keeps the alpha byte positive, so an opaque 0xFFFFFFFF gives 255
        // instead of -1.
        assertEquals(0xFF, colors.get(0) >>> 24);
    }

    @Test
    void textAroundBoldIsDrawnOnceAndInOrder() {
        draw("see **this** now");
        assertEquals(List.of("see ", "this", " now"), texts);
    }

    @Test
    void aParagraphTagClosedOnItsLineDoesNotSwallowTheHeadersAfterIt() {
        draw("<p>intro</p>\n# Title");
        assertTrue(texts.contains("Title"), texts.toString());
    }
}
