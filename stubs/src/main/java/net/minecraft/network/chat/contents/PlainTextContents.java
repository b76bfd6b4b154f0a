// Stand-in for Minecraft's PlainTextContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

public class PlainTextContents {
    public static class LiteralContents {
    }
}
