// Stand-in for Minecraft's TextRenderingUtils: only the members this mod uses.
package com.mojang.realmsclient.util;

public class TextRenderingUtils {
    public static class Line {
    }
    public static class LineSegment {
    }
}
