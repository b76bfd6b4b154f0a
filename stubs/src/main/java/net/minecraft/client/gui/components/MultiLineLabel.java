// Stand-in for Minecraft's MultiLineLabel: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.network.chat.Component;

public class MultiLineLabel {
    private final Component message;
    private final int maxWidth;

    private MultiLineLabel(Component message, int maxWidth) {
        this.message = message;
        this.maxWidth = maxWidth;
    }

    /**
     * Ignores font, while Minecraft splits the message into lines that fit maxWidth.
     */
    public static MultiLineLabel create(Font font, Component message, int maxWidth) { return new MultiLineLabel(message, maxWidth); }

    public void visitLines(TextAlignment alignment, int x, int y, int lineHeight, ActiveTextCollector output) {}
}
