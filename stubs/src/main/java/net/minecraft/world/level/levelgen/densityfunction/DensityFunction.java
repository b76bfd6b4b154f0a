// Stand-in for Minecraft's DensityFunction: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public interface DensityFunction {
    default DensityFunction abs() { return new DensityFunctions.Composite("abs", this); }
    default DensityFunction squeeze() { return new DensityFunctions.Composite("squeeze", this); }
    default DensityFunction square() { return new DensityFunctions.Composite("square", this); }
    default DensityFunction quarterNegative() { return new DensityFunctions.Composite("quarter_negative", this); }
    default DensityFunction clamp(double min, double max) { return new DensityFunctions.Composite("clamp", this, DensityFunctions.constant(min), DensityFunctions.constant(max)); }
}
