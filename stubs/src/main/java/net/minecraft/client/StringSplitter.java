// Stand-in for Minecraft's StringSplitter: only the members this mod uses.
package net.minecraft.client;

import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public class StringSplitter {
    /**
     * Width is always 0 here, and splitLines below never wraps.
     */
    public float stringWidth(FormattedText text) { return 0.0F; }
    public List<FormattedText> splitLines(String text, int maxWidth, Style style) { return List.of(FormattedText.of(text)); }
    public List<FormattedText> splitLines(FormattedText text, int maxWidth, Style style) { return List.of(text); }
}
