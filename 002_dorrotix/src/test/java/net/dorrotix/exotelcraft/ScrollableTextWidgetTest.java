/*
 * Drives ScrollableTextWidget with a font of one pixel per character that splits text into
 * fixed-width chunks, so line counts and scroll limits are exact. A panel 24 wide shows lines of
 * 20 characters at 9 pixels each. The maximum scroll is content height minus panel height. The
 * tests check wheel steps of one line, clamping at both ends, the absent scrollbar when text fits,
 * and scrollbar drags converted to content distance.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.junit.jupiter.api.Test;

class ScrollableTextWidgetTest {
    /** Stand-in font: every character is one pixel wide, lines break at the width limit. */
    static final Font FONT = new Font() {
        @Override
        public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
            String s = text.getString();
            List<FormattedCharSequence> lines = new ArrayList<>();
            // Chunks of maxWidth characters, so 100 characters at width 20 give 5 lines; the last
            // chunk may be shorter.
            for (int i = 0; i < s.length(); i += maxWidth) {
                lines.add(FormattedCharSequence.forward(s.substring(i, Math.min(s.length(), i + maxWidth)), Style.EMPTY));
            }
            return lines;
        }

        @Override
        public int width(FormattedCharSequence text) {
            int[] n = {0};
            // The visitor counts each code point and returns true, since the counter is positive
            // once incremented, so every character is visited. The one-element array lets the
            // lambda change the count.
            text.accept((index, style, codePoint) -> ++n[0] > 0);
            return n[0];
        }
    };

    // 24 wide minus 4 padding wraps the text into lines of 20 characters, 9 pixels each.
    private static ScrollableTextWidget panel(int height, int characters) {
        return new ScrollableTextWidget(0, 0, 24, height, Component.literal("x".repeat(characters)), FONT);
    }

    @Test
    void wheelScrollsWrappedTextByALineAndStopsAtTheEnd() {
        ScrollableTextWidget panel = panel(20, 100); // 45 high: 25 to scroll
        assertTrue(panel.hasScrollBar());
        // One wheel step down (-1) scrolls by one line height, 9 pixels, and returns true because
        // the panel handled it.
        assertTrue(panel.mouseScrolled(0, 0, 0, -1));
        assertEquals(9.0, panel.getScrollAmount());
        // The inner top is the top padding of 4, moved up by the scroll amount.
        assertEquals(4 - 9, panel.getInnerTop());
        // Three more steps would reach 9 + 27 = 36, past the maximum of 45 − 20 = 25, so the
        // amount is clamped to 25.
        panel.mouseScrolled(0, 0, 0, -3);
        assertEquals(25.0, panel.getScrollAmount());
        // Ten steps up would pass 0 and are clamped there.
        panel.mouseScrolled(0, 0, 0, 10);
        assertEquals(0.0, panel.getScrollAmount());
    }

    @Test
    void textThatFitsHasNoScrollbarAndHiddenPanelsIgnoreTheWheel() {
        // A panel 60 high holds all 45 pixels of text, so there is nothing to scroll and the wheel
        // leaves the amount at 0.
        ScrollableTextWidget panel = panel(60, 100);
        assertFalse(panel.hasScrollBar());
        panel.mouseScrolled(0, 0, 0, -1);
        assertEquals(0.0, panel.getScrollAmount());
        panel.visible = false;
        // Once hidden, the panel returns false for the wheel, not handling it.
        assertFalse(panel.mouseScrolled(0, 0, 0, -1));
    }

    @Test
    void draggingTheScrollbarMovesByContentPerPixelAndPinsPastTheEdges() {
        ScrollableTextWidget panel = panel(40, 200); // 10 lines: 90 high, 50 to scroll, scroller 32 of 40 pixels
        MouseButtonInfo left = new MouseButtonInfo(0, 0);
        // x 21 falls on the scrollbar at the right of the 24-wide panel, so the click is taken and
        // starts a drag.
        assertTrue(panel.mouseClicked(new MouseButtonEvent(21, 10, left), false));
        panel.mouseDragged(new MouseButtonEvent(21, 12, left), 0, 2);
        // Content per pixel = 50 to scroll / (40 − 32) free track pixels = 6.25, so a 2-pixel drag
        // gives 12.5.
        assertEquals(12.5, panel.getScrollAmount());
        panel.mouseDragged(new MouseButtonEvent(21, 41, left), 0, 29);
        // 12.5 + 29 × 6.25 overshoots 50 and is held at 50. The next drag of −42 would go below
        // zero and is held at 0.
        assertEquals(50.0, panel.getScrollAmount());
        panel.mouseDragged(new MouseButtonEvent(21, -1, left), 0, -42);
        assertEquals(0.0, panel.getScrollAmount());
        // x 5 lies off the scrollbar, so this click is not taken.
        assertFalse(panel.mouseClicked(new MouseButtonEvent(5, 10, left), false));
    }
}
