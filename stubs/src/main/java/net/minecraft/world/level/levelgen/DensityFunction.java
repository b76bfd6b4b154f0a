// Stand-in for Minecraft's DensityFunction: only the members this mod uses.
package net.minecraft.world.level.levelgen;

@FunctionalInterface
public interface DensityFunction {
    double compute(FunctionContext context);

    default void fillArray(double[] densities, ContextProvider provider) { provider.fillAllDirectly(densities, this); }
    /**
     * In this stub both bounds default to 0, whatever the function computes; in Minecraft minValue
     * and maxValue are abstract, and each function reports its own range.
     */
    default double minValue() { return 0.0; }
    default double maxValue() { return 0.0; }
    default DensityFunction abs() { return c -> Math.abs(compute(c)); }
    default DensityFunction square() { return c -> { double d = compute(c); return d * d; }; }
    default DensityFunction cube() { return c -> { double d = compute(c); return d * d * d; }; }
    default DensityFunction halfNegative() { return c -> { double d = compute(c); return d > 0.0 ? d : d * 0.5; }; }
    default DensityFunction quarterNegative() { return c -> { double d = compute(c); return d > 0.0 ? d : d * 0.25; }; }
    default DensityFunction squeeze() { return c -> { double d = Math.max(-1.0, Math.min(1.0, compute(c))); return d / 2.0 - d * d * d / 24.0; }; }
    default DensityFunction clamp(double min, double max) { return c -> Math.max(min, Math.min(max, compute(c))); }

    public interface FunctionContext {
        int blockX();
        int blockY();
        int blockZ();
    }

    public interface ContextProvider {
        default FunctionContext forIndex(int index) { return null; }
        default void fillAllDirectly(double[] values, DensityFunction function) {
            for (int i = 0; i < values.length; i++) {
                FunctionContext context = forIndex(i);
                values[i] = context == null ? 0.0 : function.compute(context);
            }
        }
    }

    public record SinglePointContext(int blockX, int blockY, int blockZ) implements FunctionContext {
    }
}
