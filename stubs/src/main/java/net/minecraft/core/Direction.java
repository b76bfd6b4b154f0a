// Stand-in for Minecraft's Direction: only the members this mod uses.
package net.minecraft.core;

public enum Direction {
    ;
    public static class Axis {
    }
    public static class AxisDirection {
    }
    public static class Plane {
    }
}
