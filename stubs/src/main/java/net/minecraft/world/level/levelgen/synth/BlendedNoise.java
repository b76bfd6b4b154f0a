// Stand-in for Minecraft's BlendedNoise: only the members this mod uses.
package net.minecraft.world.level.levelgen.synth;

import net.minecraft.world.level.levelgen.DensityFunction;

public class BlendedNoise implements DensityFunction {
    private final double xzScale, yScale, xzFactor, yFactor, smearScaleMultiplier;

    private BlendedNoise(double xzScale, double yScale, double xzFactor, double yFactor, double smearScaleMultiplier) {
        this.xzScale = xzScale;
        this.yScale = yScale;
        this.xzFactor = xzFactor;
        this.yFactor = yFactor;
        this.smearScaleMultiplier = smearScaleMultiplier;
    }

    public static BlendedNoise createUnseeded(double xzScale, double yScale, double xzFactor, double yFactor, double smearScaleMultiplier) {
        return new BlendedNoise(xzScale, yScale, xzFactor, yFactor, smearScaleMultiplier);
    }

    /**
     * Always 0 here, unlike Minecraft, which samples the blended noise.
     */
    @Override public double compute(DensityFunction.FunctionContext context) { return 0.0; }
}
