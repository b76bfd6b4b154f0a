// Stand-in for Minecraft's RandomState: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.densityfunction.DensitySamplerSet;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class RandomState {
    @SuppressWarnings("rawtypes")
    public final HolderGetter noises;
    public final NoiseRouter router;
    private final long seed;
    private final Climate.Sampler sampler = new Climate.Sampler();
    private final SurfaceSystem surfaceSystem = new SurfaceSystem();

    private RandomState(NoiseGeneratorSettings settings, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) {
        this.noises = noises;
        // This stub keeps the router unseeded, while Minecraft rewires the router's density
        // functions with noises built from the seed.
        this.router = settings.noiseRouter();
        this.seed = seed;
    }

    public static RandomState create(NoiseGeneratorSettings settings, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) { return new RandomState(settings, noises, seed); }

    public NoiseRouter router() { return router; }
    public Climate.Sampler sampler() { return sampler; }
    public SurfaceSystem surfaceSystem() { return surfaceSystem; }
    public long seed() { return seed; }
    public Climate.Sampler createClimateSampler(SamplerContext context) { return sampler; }
    public DensitySamplerSet samplersWithContext(SamplerContext context) { return new DensitySamplerSet(); }
}
