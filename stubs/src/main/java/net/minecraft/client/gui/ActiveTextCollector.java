// Stand-in for Minecraft's ActiveTextCollector: only the members this mod uses.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Style;

public class ActiveTextCollector {
    public static class ClickableStyleFinder extends ActiveTextCollector {
        private final Font font;
        private final int testX;
        private final int testY;
        private Style result;

        public ClickableStyleFinder(Font font, int testX, int testY) {
            this.font = font;
            this.testX = testX;
            this.testY = testY;
        }

        /**
         * Always null here, unlike Minecraft, which finds the clickable style.
         */
        public Style result() { return this.result; }
    }
}
