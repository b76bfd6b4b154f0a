// Stand-in for Minecraft's WorldCarver: only the members this mod uses.
package net.minecraft.world.level.levelgen.carver;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class WorldCarver<C extends CarverConfiguration> {
    public static final WorldCarver<CaveCarverConfiguration> CAVE = new WorldCarver<>(CaveCarverConfiguration.CODEC);
    public static final WorldCarver<CanyonCarverConfiguration> CANYON = new WorldCarver<>(CanyonCarverConfiguration.CODEC);
    private final Codec<C> codec;

    public WorldCarver(Codec<C> codec) {
        this.codec = codec;
    }

    public ConfiguredWorldCarver<C> configured(C config) { return new ConfiguredWorldCarver<>(this, config); }
    public Codec<C> configuredCodec() { return codec; }
    public int getRange() { return 4; }
    public boolean isStartChunk(C config, RandomSource random) { return random.nextFloat() <= config.probability; }
    public boolean isStartChunk(RandomSource random) { return false; }
    public boolean carve(WorldGenerationContext context, RandomSource random, ChunkPos chunkPos, ChunkPos sourceChunkPos, CarvingMask mask) { return false; }
    public boolean carve(WorldGenerationContext context, RandomSource random, ChunkPos chunkPos, ChunkPos sourceChunkPos, CarvingContext carvingContext) { return false; }
    /**
     * Returns false without carving in this stub, whereas in Minecraft this method is abstract and
     * each carver subclass does the carving.
     */
    public boolean carve(CarvingContext context, C config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomeGetter, RandomSource random, Aquifer aquifer, ChunkPos chunkPos, CarvingMask mask) { return false; }

    /**
     * These three do nothing and return false in this stub; in Minecraft they carve blocks, and
     * canReplaceBlock checks the config's replaceable set.
     */
    protected boolean carveEllipsoid(CarvingContext context, C config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomeGetter, Aquifer aquifer, double x, double y, double z, double horizontalRadius, double verticalRadius, CarvingMask mask, CarveSkipChecker skipChecker) { return false; }
    protected boolean carveBlock(CarvingContext context, C config, ChunkAccess chunk, Function<BlockPos, Holder<Biome>> biomeGetter, CarvingMask mask, BlockPos.MutableBlockPos pos, BlockPos.MutableBlockPos checkPos, Aquifer aquifer, MutableBoolean reachedSurface) { return false; }
    protected boolean canReplaceBlock(C config, BlockState state) { return false; }

    protected static boolean canReach(ChunkPos chunkPos, double x, double z, int currentStep, int totalSteps, float thickness) {
        double dx = x - (double) chunkPos.getMiddleBlockX();
        double dz = z - (double) chunkPos.getMiddleBlockZ();
        double remaining = totalSteps - currentStep;
        double reach = thickness + 2.0F + 16.0F;
        return dx * dx + dz * dz - remaining * remaining <= reach * reach;
    }

    @FunctionalInterface
    public interface CarveSkipChecker {
        boolean shouldSkip(CarvingContext context, double relativeX, double relativeY, double relativeZ, int y);
    }
}
