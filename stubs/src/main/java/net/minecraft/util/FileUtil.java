// Stand-in for Minecraft's FileUtil: only the members this mod uses.
package net.minecraft.util;

public class FileUtil {
}
