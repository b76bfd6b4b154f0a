/*
 * Reveals text a few characters at a time. Callers invoke advance every frame with the current
 * time. It computes how many characters are due since startTime at speed characters per time unit,
 * extends the shown prefix and skips past whitespace so a step never ends right after a space. It
 * then draws through the supplied TextDrawer and resets startTime. advance returns true only on
 * frames that revealed more text.
 */
package net.dorrotix.exotelcraft.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Mth;

public class ModGuiGraphics2 {
    public static class TypingText {
        private final double speed;
        private final String fullText;
        private final TypingText.TextDrawer drawer;
        private double startTime;
        private String shownText = "";
        private final Font font;
        private final int color;

        public TypingText(double startTime, double speed, String text, TypingText.TextDrawer drawer, Font font, int color) {
            this.startTime = startTime;
            this.speed = speed;
            this.fullText = text;
            this.drawer = drawer;
            this.font = font;
            this.color = color;
        }

        public boolean advance(GuiGraphicsExtractor gguiGraphicsExtractor, double currentTime, int x, int y) {
            // Once the full text is shown, each call draws it again but reports no progress.
            if (this.fullText.equals(this.shownText)) {
                this.drawer.apply(gguiGraphicsExtractor, this.font, this.fullText, x, y, this.color);
                return false;
            } else {
                // Elapsed time times speed, floored: with speed 20 and 0.12 elapsed, 2.4 floors to
                // 2 new characters. Less than one character's worth leaves startTime untouched, so
                // time keeps accumulating.
                int targetLength = Mth.floor((currentTime - this.startTime) * this.speed);
                if (targetLength == 0) {
                    this.drawer.apply(gguiGraphicsExtractor, this.font, this.shownText, x, y, this.color);
                    return false;
                } else {
                    int newIndex = Math.min(this.shownText.length() + targetLength, this.fullText.length());

                    // While the last revealed char is whitespace, one more is revealed. For "hi
                    // there" at index 3, charAt(2) is a space, so the index grows to 4 and shows
                    // "hi t".
                    while(newIndex < this.fullText.length() && Character.isWhitespace(this.fullText.charAt(newIndex - 1))) {
                        ++newIndex;
                    }

                    this.shownText = this.fullText.substring(0, newIndex);
                    this.drawer.apply(gguiGraphicsExtractor, this.font, this.shownText, x, y, this.color);
                    // Resetting to the current time drops the fractional part, so the 0.4 left
                    // over in the example above is lost.
                    this.startTime = currentTime;
                    return true;
                }
            }
        }

        public double getStartTime() {
            return this.startTime;
        }

        @FunctionalInterface
        public interface TextDrawer {
            void apply(GuiGraphicsExtractor extractor, Font font, String text, int x, int y, int color);
        }
    }
}
