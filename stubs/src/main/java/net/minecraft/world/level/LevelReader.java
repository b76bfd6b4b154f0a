// Stand-in for Minecraft's LevelReader: only the members this mod uses.
package net.minecraft.world.level;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jspecify.annotations.Nullable;

public interface LevelReader extends BlockAndTintGetter {
    default boolean isClientSide() { return false; }
    default int getSeaLevel() { return 0; }
    default DimensionType dimensionType() { return null; }
    default RegistryAccess registryAccess() { return null; }
    default FeatureFlagSet enabledFeatures() { return null; }
    default BiomeManager getBiomeManager() { return null; }
    default Holder<Biome> getBiome(BlockPos pos) { return null; }
    default WorldBorder getWorldBorder() { return null; }
    default boolean isEmptyBlock(BlockPos pos) { return false; }
    default boolean isWaterAt(BlockPos pos) { return false; }
    default boolean hasChunkAt(BlockPos pos) { return false; }
    default boolean containsAnyLiquid(AABB box) { return false; }
    default boolean noCollision(Entity entity) { return true; }
    default boolean isUnobstructed(Entity entity) { return true; }
    default int getLogicalHeight() { return getHeight(); }
    default Optional<Vec3> findFreePosition(@Nullable Entity entity, VoxelShape shape, Vec3 pos, double x, double y, double z) { return Optional.empty(); }
    default boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) { return true; }
    default boolean noCollision(@Nullable Entity entity, AABB box) { return true; }
    default boolean noCollision(AABB box) { return noCollision(null, box); }
    default int getMaxLocalRawBrightness(BlockPos pos) { return 0; }
    /**
     * Always the minimum Y here; a real level returns the top of the named heightmap in that
     * column.
     */
    default int getHeight(Heightmap.Types type, int x, int z) { return getMinY(); }
    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return pos; }
    /**
     * Returns null even when required is true, so the other overloads also give null; Minecraft
     * loads or generates the chunk in that case.
     */
    default @Nullable ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean required) { return null; }
    default ChunkAccess getChunk(int x, int z, ChunkStatus status) { return getChunk(x, z, status, true); }
    default ChunkAccess getChunk(int x, int z) { return getChunk(x, z, null, true); }
    default ChunkAccess getChunk(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
}
