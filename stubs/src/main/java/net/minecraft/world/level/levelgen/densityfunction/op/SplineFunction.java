// Stand-in for Minecraft's SplineFunction: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction.op;

public class SplineFunction {
    public static class Coordinate {
    }
}
