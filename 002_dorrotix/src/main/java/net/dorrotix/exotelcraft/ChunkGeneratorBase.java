/*
 * Holds the shared state and default answers for a terrain provider that an ExoticChunkGenerator
 * delegates to: seeds, noise settings, extra block pickers and a fluid picker. The constructor
 * reads the generator's settings holder and extra NBT, so the generator must have them ready
 * before a provider is built. Sea level and height bounds come from the same noise settings.
 * Aquifers are disabled and no stage is skipped unless a subclass overrides that.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * The chunk provider an ExoticChunkGenerator delegates to: it fills chunks from noise, builds their
 * surface and answers height queries. Subclasses pick the terrain shape.
 */
public abstract class ChunkGeneratorBase {
    protected final ExoticChunkGenerator chunkGenerator;
    protected final long randomSeed;
    protected final Holder<NoiseGeneratorSettings> generatorSettingsHolder;
    protected final WorldgenRandom.Algorithm randomAlgorithm;
    /**
     * One java.util.Random seeded with the world seed and shared by all calls, so its values
     * depend on the order in which subclasses draw from it.
     */
    protected final Random random;
    // Extra block pickers consulted after the noise fill: one from each registered block source, in registration order.
    protected final List<IntBlockStateFunction> blockStateProviders;
    private final Aquifer.FluidPicker fluidPicker;

    public ChunkGeneratorBase(ExoticChunkGenerator chunkGenerator, long seed) {
        this.chunkGenerator = chunkGenerator;
        this.randomSeed = seed;
        this.generatorSettingsHolder = chunkGenerator.getSettingsHolder();
        // Needs the settings holder assigned on the line above.
        this.randomAlgorithm = this.generatorSettingsHolder.value().getRandomSource();
        ChunkSettings settings = ChunkSettings.fromNbt(chunkGenerator.getExtraData());
        PositionalRandomFactory positionalRandom = this.randomAlgorithm.newInstance(seed).forkPositional();
        // All block sources share one positional random forked from the seed, and each gets the
        // settings parsed from the generator's extra NBT.
        this.blockStateProviders = ProviderCreators.BLOCK_SOURCE.getValues().stream().map(source -> source.apply(settings, positionalRandom)).toList();
        this.random = new Random(seed);
        // Reports sea level as the fluid level at every position, with air as the fluid, so no
        // water is placed; sea level is looked up on each call, not here.
        this.fluidPicker = (x, y, z) -> new Aquifer.FluidStatus(this.getSeaLevel(), Blocks.AIR.defaultBlockState());
    }

    public abstract CompletableFuture<ChunkAccess> populateNoise(Blender blender, StructureManager structureManager, ChunkAccess chunk, RandomState random);

    public abstract void buildSurface(WorldGenRegion region, StructureManager structureManager, ChunkAccess chunk, StubBiomeSource biomeSource, RandomState randomState);

    public abstract int getBaseHeight(int x, int z, Heightmap.Types type);

    public void initialize() {
    }

    public boolean skipsStage(int x, int z, StageFlags stage) {
        return false;
    }

    public Aquifer createAquifer(ChunkAccess chunk, RandomState randomState) {
        // A disabled aquifer built on the fluid picker above.
        return Aquifer.createDisabled(this.fluidPicker);
    }

    public Aquifer.FluidPicker getFluidPicker() {
        return this.fluidPicker;
    }

    public int getGenDepth() {
        return this.generatorSettingsHolder.value().noiseSettings().height();
    }

    public int getMinY() {
        return this.generatorSettingsHolder.value().noiseSettings().minY();
    }

    public int getSeaLevel() {
        return this.generatorSettingsHolder.value().seaLevel();
    }

    public ExoticChunkGenerator getGenerator() {
        return this.chunkGenerator;
    }

    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        BiomeSource biomeSource = this.chunkGenerator.getBiomeSource();
        return biomeSource.getNoiseBiome(x, y, z, sampler);
    }

    // Finds a spawn position; none unless the provider knows its terrain.
    public BlockPosProvider createPosProvider() {
        return BlockPosProvider.EMPTY;
    }

    // The noise that placement modifiers sample for the biome context.
    protected OctaveNoise getBiomeNoise() {
        // A new OctaveNoise of 8 octaves on each call, seeded from the world seed, so repeated
        // calls give the same noise.
        return new OctaveNoise(new Random(this.randomSeed), 8);
    }

    // Per-column random, seeded from the chunk coordinates only.
    protected Random createChunkRandom(int x, int z) {
        // The int coordinates are multiplied as longs, so there is no int overflow; for example,
        // (0, 0) seeds 0 and (1, 0) seeds 341873128712.
        return new Random(x * 341873128712L + z * 132897987541L);
    }
}
