/*
 * Holds the blocks of a carried grid and answers BlockGetter queries in grid-local coordinates,
 * backed by a BlockGrid and a map of block entities. The world box is kept in step with the
 * carrier: setBlocks and setPosition both rebuild it from the grid size, and setPosition also
 * records how far the grid moved. The grid's block entities are marked removed whenever the blocks
 * are replaced or close is called.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A sub-grid: blocks lifted out of the level and carried by a DirectionalBoltEntity. Block positions
 * are grid-local (0 to size - 1); the grid's world box starts at the carrier's position.
 */
public class Grid implements BlockGetter {
    protected final Level level;
    protected final DirectionalBoltEntity entity;
    /**
     * Empty until setBlocks, so the bounds have no size before then.
     */
    private BlockGrid blocks = new BlockGrid(0, 0, 0);
    /**
     * Keyed by grid-local position, matching the lookups in getBlockEntity.
     */
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /**
     * Plains until setBiome is called.
     */
    private Holder<Biome> biome;
    private Vec3 offset = Vec3.ZERO;
    /**
     * Null until the first setPosition, which is why the first offset is zero.
     */
    private @Nullable Vec3 lastPosition;
    private AABB bounds;

    public Grid(Level level, DirectionalBoltEntity entity) {
        this.level = level;
        this.entity = entity;
        this.biome = level.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS);
        // The box starts as a single point at the carrier.
        this.bounds = new AABB(entity.getX(), entity.getY(), entity.getZ(), entity.getX(), entity.getY(), entity.getZ());
    }

    public Level level() {
        return this.level;
    }

    public UUID getGridId() {
        return this.entity.getUUID();
    }

    public DirectionalBoltEntity getEntity() {
        return this.entity;
    }

    public BlockGrid getBlocks() {
        return this.blocks;
    }

    public void setBlocks(BlockGrid blocks) {
        this.blocks = blocks;
        // The old block entities are marked removed and dropped, so none carry over to the new
        // blocks.
        this.blockEntities.values().forEach(BlockEntity::setRemoved);
        this.blockEntities.clear();
        // Uses the carrier's current position, not lastPosition.
        this.updateBounds(this.entity.position());
    }

    public Map<BlockPos, BlockEntity> getBlockEntityMap() {
        return this.blockEntities;
    }

    public Holder<Biome> getBiome() {
        return this.biome;
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    // The distance the grid moved with its last position update.
    public Vec3 getOffset() {
        return this.offset;
    }

    public AABB getBounds() {
        return this.bounds;
    }

    public void setPosition(double x, double y, double z) {
        Vec3 position = new Vec3(x, y, z);
        // Example: with a last position of (0, 64, 0) and a new one of (0.5, 64, 0), the offset is
        // (0.5, 0, 0).
        this.offset = this.lastPosition == null ? Vec3.ZERO : position.subtract(this.lastPosition);
        this.lastPosition = position;
        this.updateBounds(position);
    }

    private void updateBounds(Vec3 position) {
        // The box matches the grid's size: a 3×2×4 grid at (10, 64, 5) spans (10, 64, 5) to (13,
        // 66, 9).
        this.bounds = new AABB(position.x, position.y, position.z,
                position.x + this.blocks.getSizeX(), position.y + this.blocks.getSizeY(), position.z + this.blocks.getSizeZ());
    }

    public void tick() {
    }

    public void serverTick(ServerLevel level) {
    }

    // Collision shapes of the grid blocks inside a grid-local box.
    public Iterable<VoxelShape> getBlockCollisions(@Nullable Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        // The box is clamped to the grid: an x range of -1.2 to 1.5 covers columns 0 and 1.
        int minX = Math.max(0, (int) Math.floor(box.minX));
        int minY = Math.max(0, (int) Math.floor(box.minY));
        int minZ = Math.max(0, (int) Math.floor(box.minZ));
        int maxX = Math.min(this.blocks.getSizeX() - 1, (int) Math.floor(box.maxX));
        int maxY = Math.min(this.blocks.getSizeY() - 1, (int) Math.floor(box.maxY));
        int maxZ = Math.min(this.blocks.getSizeZ() - 1, (int) Math.floor(box.maxZ));
        for (BlockPos pos : BlockPos.betweenClosed(minX, minY, minZ, maxX, maxY, maxZ)) {
            VoxelShape shape = this.getBlockState(pos).getCollisionShape(this, pos);
            // Each shape is moved to its grid-local block position, so the result stays in
            // grid-local space, not world space.
            if (!shape.isEmpty()) shapes.add(shape.move(pos.getX(), pos.getY(), pos.getZ()));
        }
        return shapes;
    }

    public static BlockHitResult clipInGrid(Grid grid, ClipContext context) {
        // The context must be in grid-local coordinates; the ray is traced against this grid's
        // blocks only.
        return grid.clip(context);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return this.blocks.getBlockState(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        // Fluid comes from the block state, so waterlogged blocks report their water.
        return this.getBlockState(pos).getFluidState();
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    @Override
    public int getHeight() {
        return this.blocks.getSizeY();
    }

    @Override
    public int getMinY() {
        // Together with getHeight, this gives BlockGetter the range 0 to sizeY - 1.
        return 0;
    }

    public void close() {
        // Unlike setBlocks, this leaves the block grid in place.
        this.blockEntities.values().forEach(BlockEntity::setRemoved);
        this.blockEntities.clear();
    }
}
