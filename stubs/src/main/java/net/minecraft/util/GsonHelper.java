// Stand-in for Minecraft's GsonHelper: only the members this mod uses.
package net.minecraft.util;

public class GsonHelper {
}
