// Stand-in for Minecraft's Structure: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class Structure {
    /**
     * Null here; Minecraft's dispatches on the structure type.
     */
    public static final Codec<Structure> DIRECT_CODEC = null;
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /**
     * Both codec helpers return null in this stub instead of a codec, unlike Minecraft.
     */
    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) { return null; }
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) { return null; }

    public HolderSet<Biome> biomes() { return settings.biomes(); }
    public Map<MobCategory, StructureSpawnOverride> spawnOverrides() { return settings.spawnOverrides(); }
    public GenerationStep.Decoration step() { return settings.step(); }
    public TerrainAdjustment terrainAdaptation() { return settings.terrainAdaptation(); }
    public StructureType<?> type() { return null; }
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext context) { return Optional.empty(); }
    /**
     * Returns the generation point unchecked here; Minecraft also drops it when the biome at that
     * position is not valid.
     */
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) { return findGenerationPoint(context); }

    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, StructureSpawnOverride> spawnOverrides, GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {
    }

    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState, StructureTemplateManager structureTemplateManager, WorldgenRandom random, long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
        public GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, Climate.Sampler sampler, RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
            this(registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, heightAccessor, validBiome);
        }

        public GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
            // The random here is seeded from seed XOR the packed chunk position; Minecraft seeds
            // it with a large-feature seed, so results differ.
            this(registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, new WorldgenRandom(new XoroshiroRandomSource(seed ^ chunkPos.toLong())), seed, chunkPos, heightAccessor, validBiome);
        }
    }

    public record GenerationStub(BlockPos position, Either<Consumer<StructurePiecesBuilder>, StructurePiecesBuilder> generator) {
        public GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
            this(position, Either.left(generator));
        }
    }
}
