package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Looks biomes up for an ExoticChunkGenerator through its StubBiomeSource, for one step of
 * generation: a search (locate), a plain lookup, or the passes before and after the surface is built.
 */
public class BiomeInjection {
    private final ExoticChunkGenerator generator;
    private final StubBiomeSource source;

    public BiomeInjection(ExoticChunkGenerator generator, StubBiomeSource source) {
        this.generator = generator;
        this.source = source;
    }

    // Quart (4-block) coordinates.
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler, BiomeInjectionStep step) {
        // Coordinates are passed on as they are. Callers that hold block coordinates use
        // getBiomeAtBlock instead.
        return this.source.getNoiseBiome(x, y, z, sampler);
    }

    // Block coordinates.
    public Holder<Biome> getBiomeAtBlock(int x, int y, int z, Climate.Sampler sampler, BiomeInjectionStep step) {
        // fromBlock shifts right by 2, rounding down: block 17 gives 4, and block -1 gives -1.
        return this.getNoiseBiome(QuartPos.fromBlock(x), QuartPos.fromBlock(y), QuartPos.fromBlock(z), sampler, step);
    }

    // Refills the chunk's biomes for the given step.
    public void injectBiomes(ChunkAccess chunk, Climate.Sampler sampler, BiomeInjectionStep step) {
        // Overwrites the chunk's biomes. The anonymous resolver carries the step into each cell
        // lookup.
        chunk.fillBiomesFromNoise(new BiomeResolver() {
            @Override
            public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler climateSampler) {
                return BiomeInjection.this.getNoiseBiome(x, y, z, climateSampler, step);
            }
        }, sampler);
    }

    /**
     * The generation pass that a lookup belongs to.
     */
    public enum BiomeInjectionStep {
        SEARCH,
        DEFAULT,
        BEFORE_SURFACE,
        AFTER_SURFACE
    }
}
