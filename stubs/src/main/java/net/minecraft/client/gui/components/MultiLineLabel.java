// Stand-in for Minecraft's MultiLineLabel: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.network.chat.Component;

public interface MultiLineLabel {
    static MultiLineLabel create(Font font, Component message, int maxWidth) { return (alignment, x, y, lineHeight, output) -> {}; }

    void visitLines(TextAlignment alignment, int x, int y, int lineHeight, ActiveTextCollector output);
}
