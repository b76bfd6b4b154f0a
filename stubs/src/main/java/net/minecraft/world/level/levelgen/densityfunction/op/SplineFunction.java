// Stand-in for Minecraft's SplineFunction: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction.op;

import net.minecraft.world.level.levelgen.densityfunction.DensityFunction;

public class SplineFunction {
    public record Coordinate(DensityFunction function) {
    }
}
