// Stand-in for Minecraft's CarvingContext: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class CarvingContext extends WorldGenerationContext {
    private final RandomState randomState;

    /**
     * Drops registryAccess, noiseChunk and surfaceRule, which Minecraft keeps for surface lookups.
     */
    public CarvingContext(NoiseBasedChunkGenerator generator, RegistryAccess registryAccess, LevelHeightAccessor level, NoiseChunk noiseChunk, RandomState randomState, SurfaceRules.RuleSource surfaceRule) {
        super(generator, level);
        this.randomState = randomState;
    }

    // The newer API's form: built from the chunk being carved, its biome lookup and aquifer, and the generation context it carves in.
    public CarvingContext(ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomeGetter, net.minecraft.world.level.levelgen.Aquifer aquifer, RandomState randomState, NoiseChunk noiseChunk, WorldGenerationContext context, net.minecraft.world.level.levelgen.material.rule.MaterialRule materialRule, Object carver, int minX, int minZ) {
        super(context);
        this.randomState = randomState;
    }

    /**
     * Always empty in this stub, unlike Minecraft, which looks the material up through the surface
     * rule.
     */
    public Optional<BlockState> topMaterial(Function<BlockPos, Holder<Biome>> biomeGetter, ChunkAccess chunk, BlockPos pos, boolean underFluid) { return Optional.empty(); }
    public RandomState randomState() { return randomState; }
}
