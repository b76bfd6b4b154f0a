// Stand-in for Minecraft's DensitySamplerSet: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public class DensitySamplerSet {
    public DensitySampler.Bound get(DensityFunction function) { return new DensitySampler.Bound(function); }
}
