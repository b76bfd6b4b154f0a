// Stand-in for Minecraft's DensityFunctions: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public interface DensityFunctions {
    public static class BeardifierOrMarker {
    }
    public static class HolderHolder {
    }
    public static class Spline {
        public static class Coordinate {
        }
    }
}
