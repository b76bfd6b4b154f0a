// Stand-in for Minecraft's ARGB: only the members this mod uses.
package net.minecraft.util;

public class ARGB {
}
