// Stand-in for Minecraft's DensitySampler: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public class DensitySampler {
    public static class Bound {
    }
}
