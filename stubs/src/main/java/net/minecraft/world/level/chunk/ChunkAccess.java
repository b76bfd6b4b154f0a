// Stand-in for Minecraft's ChunkAccess: only the members this mod uses.
package net.minecraft.world.level.chunk;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.blending.BlendingData;
import org.jspecify.annotations.Nullable;

public class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;
    protected final LevelChunkSection[] sections;
    private @Nullable NoiseChunk noiseChunk;
    private @Nullable BiomeGenerationSettings carverBiomeSettings;

    public ChunkAccess(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, PalettedContainerFactory palettedContainerFactory, long inhabitedTime, LevelChunkSection @Nullable [] sections, @Nullable BlendingData blendingData) {
        this.chunkPos = chunkPos;
        this.levelHeightAccessor = levelHeightAccessor;
        // When sections is null the chunk gets no sections at all here, while Minecraft fills one
        // empty section per vertical slot.
        this.sections = sections == null ? new LevelChunkSection[0] : sections;
    }

    public ChunkPos getPos() { return chunkPos; }
    public LevelHeightAccessor getHeightAccessorForGeneration() { return this; }
    @Override public int getMinY() { return levelHeightAccessor == null ? 0 : levelHeightAccessor.getMinY(); }
    @Override public int getHeight() { return levelHeightAccessor == null ? 0 : levelHeightAccessor.getHeight(); }
    @Override public int getSectionsCount() { return sections.length; }
    @Override public int getSectionIndex(int y) { return (y >> 4) - (getMinY() >> 4); }
    public LevelChunkSection[] getSections() { return sections; }
    public LevelChunkSection getSection(int index) { return sections[index]; }
    /**
     * Stores nothing and returns null here, while each Minecraft chunk type writes the state into
     * its sections.
     */
    public @Nullable BlockState setBlockState(BlockPos pos, BlockState state, int flags) { return null; }
    public @Nullable BlockState setBlockState(BlockPos pos, BlockState state) { return setBlockState(pos, state, 3); }
    /**
     * No-op here, while Minecraft records the position for post-processing.
     */
    public void markPosForPostprocessing(BlockPos pos) {}
    public void markPosForPostProcessing(BlockPos pos) { markPosForPostprocessing(pos); }
    public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) { return null; }
    /**
     * Always gives minY here, rather than reading the heightmap as Minecraft does.
     */
    public int getHeight(Heightmap.Types type, int x, int z) { return getMinY(); }
    public void fillBiomesFromNoise(BiomeResolver resolver, Climate.Sampler sampler) {}
    public boolean isUpgrading() { return false; }
    public void findBlockLightSources(BiConsumer<BlockPos, BlockState> output) {}

    public NoiseChunk getOrCreateNoiseChunk(Function<ChunkAccess, NoiseChunk> factory) {
        if (noiseChunk == null) noiseChunk = factory.apply(this);
        return noiseChunk;
    }

    public BiomeGenerationSettings carverBiome(Supplier<BiomeGenerationSettings> source) {
        if (carverBiomeSettings == null) carverBiomeSettings = source.get();
        return carverBiomeSettings;
    }
}
