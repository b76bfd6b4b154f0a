// Stand-in for Minecraft's DensitySamplerSet: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public class DensitySamplerSet {
    public DensitySampler.Bound get(DensityFunction function) { return new DensitySampler.Bound(function); }
    public double sampleValue(net.minecraft.world.level.levelgen.DensityFunction function, int x, int y, int z) { return function.compute(new net.minecraft.world.level.levelgen.DensityFunction.SinglePointContext(x, y, z)); }
}
