// Stand-in for Minecraft's DensitySampler: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public interface DensitySampler {
    public record Bound(DensityFunction function) {
        public double sampleValue(int x, int y, int z) { return 0.0; }
    }
}
