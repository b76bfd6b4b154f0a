// Stand-in for Minecraft's ChunkGenerator: only the members this mod uses.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.structure.Structure;
import org.jspecify.annotations.Nullable;

public class ChunkGenerator {
    public static final Codec<ChunkGenerator> CODEC = BuiltInRegistries.CHUNK_GENERATOR.byNameCodec().dispatch(ChunkGenerator::codec, Function.identity());
    protected final BiomeSource biomeSource;
    public Supplier<List<FeatureSorter.StepFeatureData>> featuresPerStep = List::of;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    /**
     * Null here, while Minecraft leaves it abstract so that each generator supplies its own codec.
     */
    protected MapCodec<? extends ChunkGenerator> codec() { return null; }
    public void validate() {}
    public BiomeSource getBiomeSource() { return biomeSource; }
    public BiomeGenerationSettings getBiomeGenerationSettings(Holder<Biome> biome) { return biome.value().getGenerationSettings(); }
    /**
     * Completes at once with the chunk unchanged, unlike Minecraft, which fills the chunk's biomes
     * first.
     */
    public CompletableFuture<ChunkAccess> createBiomes(RandomState randomState, Blender blender, StructureManager structureManager, ChunkAccess chunk) { return CompletableFuture.completedFuture(chunk); }
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) { return CompletableFuture.completedFuture(chunk); }
    public CompletableFuture<ChunkAccess> buildTerrain(ChunkAccess chunk, Blender blender, RandomState randomState, StructureManager structureManager, BiomeManager biomeManager, @Nullable WorldGenRegion region, Set<Holder<Biome>> biomes) { return CompletableFuture.completedFuture(chunk); }
    public void applyCarvers(WorldGenRegion level, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {}
    public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}
    /**
     * No-op here, while Minecraft places the biome's features in the chunk.
     */
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {}
    public void spawnOriginalMobs(WorldGenRegion level) {}
    /**
     * Fixed values here, while in Minecraft these three are abstract and set by each generator.
     */
    public int getGenDepth() { return 384; }
    public int getMinY() { return 0; }
    public int getSeaLevel() { return 0; }
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return getMinY(); }
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) { return new NoiseColumn(getMinY(), new net.minecraft.world.level.block.state.BlockState[0]); }
    public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {}
    public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos, SamplerContext context) {}
    /**
     * Always null here, while Minecraft searches for the nearest structure.
     */
    public @Nullable Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int searchRadius, boolean skipKnownStructures) { return null; }
}
