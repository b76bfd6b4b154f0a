// Stand-in for Minecraft's DensityFunctions: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

import net.minecraft.core.Holder;

public final class DensityFunctions {
    private static final DensityFunction ZERO = new Constant(0.0);

    private DensityFunctions() {}

    public static DensityFunction zero() { return ZERO; }
    public static DensityFunction constant(double value) { return new Constant(value); }
    public static DensityFunction add(DensityFunction a, DensityFunction b) { return new Composite("add", a, b); }
    public static DensityFunction mul(DensityFunction a, DensityFunction b) { return new Composite("mul", a, b); }
    public static DensityFunction min(DensityFunction a, DensityFunction b) { return new Composite("min", a, b); }
    public static DensityFunction max(DensityFunction a, DensityFunction b) { return new Composite("max", a, b); }
    public static DensityFunction lerp(DensityFunction alpha, double a, DensityFunction b) { return new Composite("lerp", alpha, constant(a), b); }
    public static DensityFunction rangeChoice(DensityFunction input, double minInclusive, double maxExclusive, DensityFunction whenInRange, DensityFunction whenOutOfRange) { return new Composite("range_choice", input, constant(minInclusive), constant(maxExclusive), whenInRange, whenOutOfRange); }
    public static DensityFunction yClampedGradient(int fromY, int toY, double fromValue, double toValue) { return new Composite("y_clamped_gradient", constant(fromY), constant(toY), constant(fromValue), constant(toValue)); }
    public static DensityFunction cache(DensityFunction input) { return input; }
    public static DensityFunction blendDensity(DensityFunction input) { return input; }
    public static DensityFunction interpolated(DensityFunction input, int minY, int height) { return new Composite("interpolated", input, constant(minY), constant(height)); }

    public record Constant(double value) implements DensityFunction {
    }

    public record Composite(String type, DensityFunction... inputs) implements DensityFunction {
    }

    public record HolderHolder(Holder<?> function) implements DensityFunction {
    }
}
