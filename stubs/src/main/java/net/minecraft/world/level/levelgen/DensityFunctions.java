// Stand-in for Minecraft's DensityFunctions: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.Holder;
import net.minecraft.util.CubicSpline;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class DensityFunctions {
    private DensityFunctions() {}

    public static DensityFunction zero() { return constant(0.0); }
    public static DensityFunction constant(double value) { return c -> value; }
    public static DensityFunction add(DensityFunction a, DensityFunction b) { return c -> a.compute(c) + b.compute(c); }
    public static DensityFunction mul(DensityFunction a, DensityFunction b) { return c -> a.compute(c) * b.compute(c); }
    public static DensityFunction min(DensityFunction a, DensityFunction b) { return c -> Math.min(a.compute(c), b.compute(c)); }
    public static DensityFunction max(DensityFunction a, DensityFunction b) { return c -> Math.max(a.compute(c), b.compute(c)); }
    public static DensityFunction lerp(DensityFunction alpha, DensityFunction a, DensityFunction b) { return c -> { double t = alpha.compute(c); return a.compute(c) + t * (b.compute(c) - a.compute(c)); }; }
    public static DensityFunction lerp(DensityFunction alpha, double a, DensityFunction b) { return lerp(alpha, constant(a), b); }
    public static DensityFunction rangeChoice(DensityFunction input, double minInclusive, double maxExclusive, DensityFunction whenInRange, DensityFunction whenOutOfRange) {
        return c -> { double d = input.compute(c); return d >= minInclusive && d < maxExclusive ? whenInRange.compute(c) : whenOutOfRange.compute(c); };
    }
    public static DensityFunction yClampedGradient(int fromY, int toY, double fromValue, double toValue) {
        return c -> { double t = Math.max(0.0, Math.min(1.0, (double) (c.blockY() - fromY) / (toY - fromY))); return fromValue + t * (toValue - fromValue); };
    }
    public static DensityFunction interpolated(DensityFunction input) { return input; }
    /**
     * This stub ignores the spline and gives a constant 0; Minecraft evaluates the cubic spline at
     * each point.
     */
    public static DensityFunction spline(CubicSpline spline) { return zero(); }
    public static DensityFunction flatCache(DensityFunction input) { return input; }
    public static DensityFunction cache2d(DensityFunction input) { return input; }
    public static DensityFunction cacheOnce(DensityFunction input) { return input; }
    public static DensityFunction blendDensity(DensityFunction input) { return input; }
    public static DensityFunction blendAlpha() { return constant(1.0); }
    public static DensityFunction blendOffset() { return zero(); }
    /**
     * This stub always gives 0; Minecraft's end islands function varies with the seed and the
     * horizontal position.
     */
    public static DensityFunction endIslands(long seed) { return zero(); }
    /**
     * Every noise-based builder from here down to shiftB returns a constant 0 in this stub;
     * Minecraft samples the given noise parameters.
     */
    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise) { return zero(); }
    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise, double yScale) { return zero(); }
    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise, double xzScale, double yScale) { return zero(); }
    public static DensityFunction mappedNoise(Holder<NormalNoise.NoiseParameters> noise, double fromY, double toY) { return zero(); }
    public static DensityFunction mappedNoise(Holder<NormalNoise.NoiseParameters> noise, double yScale, double fromY, double toY) { return zero(); }
    public static DensityFunction mappedNoise(Holder<NormalNoise.NoiseParameters> noise, double xzScale, double yScale, double fromY, double toY) { return zero(); }
    public static DensityFunction shiftedNoise2d(DensityFunction shiftX, DensityFunction shiftZ, double xzScale, Holder<NormalNoise.NoiseParameters> noise) { return zero(); }
    public static DensityFunction shiftA(Holder<NormalNoise.NoiseParameters> noise) { return zero(); }
    public static DensityFunction shiftB(Holder<NormalNoise.NoiseParameters> noise) { return zero(); }

    public interface BeardifierOrMarker extends DensityFunction {
    }

    public enum BeardifierMarker implements BeardifierOrMarker {
        INSTANCE;

        @Override public double compute(DensityFunction.FunctionContext context) { return 0.0; }
    }

    public record HolderHolder(Holder<DensityFunction> function) implements DensityFunction {
        @Override public double compute(DensityFunction.FunctionContext context) { return function.value().compute(context); }
    }

    public static class Spline {
        public record Coordinate(Holder<DensityFunction> function) {
        }
    }
}
