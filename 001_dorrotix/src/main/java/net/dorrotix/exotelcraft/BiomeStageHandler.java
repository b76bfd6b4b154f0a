package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Looks biomes up for an ExotelChunkGenerator through its StubBiomeSource, for one stage of
 * generation: before or after the surface is built, a final (locate) lookup, or a plain one.
 */
public class BiomeStageHandler {
    private final ExotelChunkGenerator generator;
    private final StubBiomeSource2 source;

    public BiomeStageHandler(ExotelChunkGenerator generator, StubBiomeSource2 source) {
        this.generator = generator;
        this.source = source;
    }

    // Quart (4-block) coordinates.
    public Holder<Biome> getBiome(int x, int y, int z, BiomeStage stage) {
        // Every stage gets the same answer here; the source is asked with a null climate sampler.
        return this.source.getNoiseBiome(x, y, z, null);
    }

    // Refills the chunk's biomes for the given stage.
    public void runStage(ChunkAccess chunk, BiomeStage stage) {
        // The chunk fill is also given a null sampler, which this resolver ignores.
        chunk.fillBiomesFromNoise(new BiomeResolver() {
            @Override
            public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
                return BiomeStageHandler.this.getBiome(x, y, z, stage);
            }
        }, null);
    }

    public enum BiomeStage {
        PRE_SURFACE,
        POST_SURFACE,
        FINAL,
        DEFAULT
    }
}
