// Stand-in for Minecraft's DensityFunctions: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public class DensityFunctions {
    public static class HolderHolder {
    }
}
