// Stand-in for Minecraft's SurfaceSystem: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.densityfunction.DensitySamplerSet;
import net.minecraft.world.level.levelgen.material.rule.MaterialRule;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.chunk.ChunkAccess;

public class SurfaceSystem {
    public void buildSurface(RandomState randomState, BiomeManager biomeManager, WorldGenerationContext context, ChunkAccess chunk, NoiseChunk noiseChunk, MaterialRule materialRule, Set<Holder<Biome>> biomes) {}
    public Optional<BlockState> topMaterial(MaterialRule materialRule, RandomState randomState, WorldGenerationContext context, Function<BlockPos, Holder<Biome>> biomeGetter, ChunkAccess chunk, DensitySamplerSet samplers, BlockPos pos, boolean underFluid) { return Optional.empty(); }
    /**
     * This stub does nothing, while Minecraft's buildSurface writes the rule's surface blocks into
     * the chunk column by column.
     */
    public void buildSurface(RandomState randomState, BiomeManager biomeManager, Registry<Biome> biomes, boolean useLegacyRandom, WorldGenerationContext context, ChunkAccess chunk, NoiseChunk noiseChunk, SurfaceRules.RuleSource ruleSource) {}
}
