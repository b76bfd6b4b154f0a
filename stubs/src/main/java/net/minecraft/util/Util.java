// Stand-in for Minecraft's Util: only the members this mod uses.
package net.minecraft.util;

public class Util {
}
