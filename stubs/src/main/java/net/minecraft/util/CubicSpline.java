// Stand-in for Minecraft's CubicSpline: only the members this mod uses.
package net.minecraft.util;

public class CubicSpline {
    public static class Multipoint {
    }
}
