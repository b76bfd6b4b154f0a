// Stand-in for Minecraft's StringUtil: only the members this mod uses.
package net.minecraft.util;

public class StringUtil {
}
