// Stand-in for Minecraft's Aquifer: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public interface Aquifer {
    public static class FluidPicker {
    }
    public static class FluidStatus {
    }
}
