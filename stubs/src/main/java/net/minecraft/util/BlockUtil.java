// Stand-in for Minecraft's BlockUtil: only the members this mod uses.
package net.minecraft.util;

public class BlockUtil {
    public static class FoundRectangle {
    }
}
