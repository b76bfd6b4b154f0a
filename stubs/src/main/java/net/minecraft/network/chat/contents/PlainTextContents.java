// Stand-in for Minecraft's PlainTextContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    String text();

    record LiteralContents(String text) implements PlainTextContents {
    }
}
