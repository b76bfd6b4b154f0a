/*
 * Checks that WrappedTextWidget sizes itself from text wrapped by the shared one-pixel font. Width
 * is the widest line; height is rows × line spacing, capped by setMaxRows. Both follow setMessage.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class WrappedTextWidgetTest {
    @Test
    void sizeFollowsTheWrappedLinesTheRowCapAndTheCurrentMessage() {
        WrappedTextWidget text = new WrappedTextWidget(Component.literal("abcdefghij"), ScrollableTextWidgetTest.FONT);
        assertEquals(10, text.getWidth());
        assertEquals(9, text.getHeight());
        // Width 4 splits 10 characters into 4, 4 and 2: 3 rows × 9 = 27. Two rows cap this at 18,
        // and spacing 12 makes 24.
        text.setMaxWidth(4);
        assertEquals(4, text.getWidth());
        assertEquals(27, text.getHeight());
        text.setMaxRows(2);
        assertEquals(18, text.getHeight());
        text.lineSpacing = 12;
        assertEquals(24, text.getHeight());
        // "ab" fits on one row: width 2, height 1 × 12.
        text.setMessage(Component.literal("ab"));
        assertEquals(2, text.getWidth());
        assertEquals(12, text.getHeight());
    }
}
