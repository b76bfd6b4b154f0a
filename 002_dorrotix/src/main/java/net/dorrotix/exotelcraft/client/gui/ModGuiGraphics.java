/*
 * Draws a string that is revealed a few characters at a time, like typing, inside a GUI. A caller
 * keeps one DrawString per text and calls draw every frame with the current time. The returned
 * flag says whether more characters were revealed, and the actual drawing goes to the supplied
 * DrawFunction.
 */
package net.dorrotix.exotelcraft.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

public class ModGuiGraphics {
    public static class DrawString {
        private final double charsPerTick;
        private final String targetString;
        private final DrawFunction drawFunction;
        private double lastTick;
        /**
         * Prefix of targetString shown so far; it starts empty and only grows.
         */
        private String subString = "";
        private final Font font;
        private final int color;

        public DrawString(double lastTick, double charsPerTick, String targetString, DrawFunction drawFunction, Font font, int color) {
            this.lastTick = lastTick;
            this.charsPerTick = charsPerTick;
            this.targetString = targetString;
            this.drawFunction = drawFunction;
            this.font = font;
            this.color = color;
        }

        public boolean draw(GuiGraphics graphics, double currentTime, int x, int y) {
            if (targetString.equals(subString)) {
                this.drawFunction.apply(graphics, font, targetString, x, y, this.color);
                return false;
            }

            // Characters earned since the last advance, rounded down; with charsPerTick 0.5, three
            // elapsed ticks give 1.
            int i = Mth.floor((currentTime - lastTick) * charsPerTick);
            if (i == 0) {
                this.drawFunction.apply(graphics, font, subString, x, y, this.color);
                return false;
            }

            int withSpaces = Math.min(subString.length() + i, targetString.length());
            // Whitespace never ends the revealed prefix. For the target "hi there" with "hi" shown
            // and i = 1, the index goes to 3, then past the space to 4, giving "hi t".
            while (withSpaces < targetString.length() && Character.isWhitespace(targetString.charAt(withSpaces - 1))) {
                withSpaces++;
            }
            subString = targetString.substring(0, withSpaces);
            this.drawFunction.apply(graphics, font, subString, x, y, this.color);
            // Resetting the reference time drops fractional progress, so in the example above the
            // spare half character is lost.
            this.lastTick = currentTime;
            return true;
        }

        public double getLastTick() {
            return lastTick;
        }

        @FunctionalInterface
        public interface DrawFunction {
            void apply(GuiGraphics guiGraphics, Font font, String string, int x, int y, int color);
        }
    }
}
