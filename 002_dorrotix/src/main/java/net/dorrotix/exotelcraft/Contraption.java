/*
 * Collects a connected group of blocks starting from one position into a BlockGrid, and lets the
 * caller then clear those same blocks from the world. gatherStructure walks outward through
 * neighbours that share overlapping faces, that hold on through a sticky face, or that sit solidly
 * in the moving direction. It returns null once the bounding box grows past the size limit. The
 * result records the gathered world positions in mask, the lowest corner in minPos, and the count
 * of active engines facing the movement direction. clearBlocks later empties exactly the positions
 * in mask. ExotelMod.moveBlockEntities is read in both steps, so a block entity is either carried
 * in the grid or dropped in the world.
 */
package net.dorrotix.exotelcraft;

import com.google.common.math.DoubleMath;

import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.SliceShape;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * blocks holds the copied states with the lowest corner at grid origin, and minPos is the world
 * position of that origin. mask holds every gathered world position as a packed long.
 */
public record Contraption(BlockGrid blocks, LongSet mask, BlockPos minPos, int engines) {
    /**
     * Cached once because Direction.values() returns a new array on every call.
     */
    private static final Direction[] DIRECTIONS = Direction.values();

    /**
     * Works in two passes. First, every masked block is swapped for its fluid's legacy block
     * (water for a waterlogged block, otherwise air) with flags 18, which sends the change to
     * clients without neighbour or shape updates. Only after that are neighbours notified, so no
     * neighbour reacts to a half-removed structure.
     */
    public void clearBlocks(Level level) {
        if (ExotelMod.moveBlockEntities) {
            forEachBlock(pos -> {
                BlockState state = level.getBlockState(pos);
                if (state.hasBlockEntity()) {
                    // Removed outright with no items spilled, because under this flag
                    // gatherStructure already copied the block entity's data into the grid.
                    level.removeBlockEntity(pos);
                }
                FluidState fluidState = state.getFluidState();
                BlockState legacyBlock = fluidState.createLegacyBlock();
                level.setBlock(pos, legacyBlock, 18);
            });
            // Runs only after every position is cleared, using the replacement block as the source
            // of the update.
            forEachBlock(pos -> level.updateNeighborsAt(pos, level.getBlockState(pos).getBlock()));
        } else {
            clearBlocksLegacy(level);
        }
    }

    /**
     * gatherStructure leaves blocks with block entities out of the grid in this mode, so those are
     * broken here with drops. Every other block is cleared the same way as in clearBlocks.
     */
    public void clearBlocksLegacy(Level level) {
        forEachBlock(pos -> {
            BlockState state = level.getBlockState(pos);
            if (state.hasBlockEntity()) {
                level.destroyBlock(pos, true);
            } else {
                FluidState fluidState = state.getFluidState();
                BlockState legacyBlock = fluidState.createLegacyBlock();
                level.setBlock(pos, legacyBlock, 18);
            }
        });
        forEachBlock(pos -> level.updateNeighborsAt(pos, level.getBlockState(pos).getBlock()));
    }

    /**
     * One mutable position is reused for every entry, so a consumer must copy it before keeping it
     * beyond the call.
     */
    private void forEachBlock(Consumer<BlockPos> block) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        LongIterator iterator = mask.longIterator();
        while (iterator.hasNext()) {
            pos.set(iterator.nextLong());
            block.accept(pos);
        }
    }

    // Returns the slice of the shape lying on the given face, or an empty shape if it does not reach that face.
    public static VoxelShape getFaceSlice(VoxelShape shape, Direction direction) {
        // Identity check against the shared full-cube instance, whose face slice is the whole
        // cube.
        if (shape == Shapes.block())
            return Shapes.block();

        var axis = direction.getAxis();
        boolean atEnd;
        int index;
        if (direction.getAxisDirection() == Direction.AxisDirection.POSITIVE) {
            // The tolerance lets a maximum of 0.99999999 still count as touching the face. The
            // index picks the last voxel slice along the axis, for example 3 for a shape with 4
            // divisions.
            atEnd = DoubleMath.fuzzyEquals(shape.max(axis), 1.0, 1.0E-7);
            index = shape.shape.getSize(axis) - 1;
        } else {
            atEnd = DoubleMath.fuzzyEquals(shape.min(axis), 0.0, 1.0E-7);
            index = 0;
        }

        if (!atEnd)
            return Shapes.empty();

        return new SliceShape(shape, axis, index);
    }

    @Nullable
    public static Contraption gatherStructure(Level level, BlockPos initialPos, Direction facing) {
        // Maps each accepted position to the state read when it was accepted, so a position is
        // read once and enqueued at most once.
        Long2ObjectOpenHashMap<BlockState> visited = new Long2ObjectOpenHashMap<>();
        LongArrayFIFOQueue toVisit = new LongArrayFIFOQueue();

        visited.put(initialPos.asLong(), level.getBlockState(initialPos));
        toVisit.enqueue(initialPos.asLong());

        int minX = initialPos.getX();
        int minY = initialPos.getY();
        int minZ = initialPos.getZ();
        int maxX = initialPos.getX();
        int maxY = initialPos.getY();
        int maxZ = initialPos.getZ();

        var tempPos = new BlockPos.MutableBlockPos();
        var neighPos = new BlockPos.MutableBlockPos();

        // Fallback limit for levels that are not server levels. On a server, the game rule value
        // replaces it.
        int maxSize = 32;
        if (level instanceof ServerLevel) {
            maxSize = ((ServerLevel) level).getGameRules().get(ExotelcraftGameRules.miscIntRule);
        }

        while (!toVisit.isEmpty()) {
            // Takes entries from the tail, so the walk goes depth-first. The outcome does not
            // depend on this order, because every accepted position is eventually dequeued and
            // widens the box.
            long index = toVisit.dequeueLastLong();

            tempPos.set(index);

            BlockState state = visited.get(index);
            minX = Math.min(minX, tempPos.getX());
            minY = Math.min(minY, tempPos.getY());
            minZ = Math.min(minZ, tempPos.getZ());
            maxX = Math.max(maxX, tempPos.getX());
            maxY = Math.max(maxY, tempPos.getY());
            maxZ = Math.max(maxZ, tempPos.getZ());

            // Extents are inclusive. With maxSize 32, x from 0 to 31 spans 32 and passes, while x
            // from 0 to 32 spans 33 and the whole gather returns null.
            if ((maxX - minX) + 1 > maxSize || (maxY - minY) + 1 > maxSize || (maxZ - minZ) + 1 > maxSize) {
                return null;
            }

            VoxelShape shape = state.getShape(level, tempPos);

            for (var direction : DIRECTIONS) {
                neighPos.setWithOffset(tempPos, direction);

                long newIndex = neighPos.asLong();
                // Rejected positions are not recorded, so another accepted neighbour can still
                // pull them in through a different face.
                if (!visited.containsKey(newIndex)) {
                    BlockState other = level.getBlockState(neighPos);
                    VoxelShape otherShape = other.getShape(level, neighPos);

                    // A solid block directly in the moving direction is always taken along.
                    boolean canAttach = direction == facing && !other.canBeReplaced();
                    boolean isConnected = isFaceConnected(direction, shape, otherShape, state, other);

                    if (canAttach || isConnected) {
                        toVisit.enqueue(newIndex);
                        visited.put(newIndex, other);
                    }
                }
            }
        }

        int dimX = maxX - minX + (2132999250 ^ 2132999251);
        int dimY = maxY - minY + 1;
        int dimZ = maxZ - minZ + 1;

        // The grid is sized to the bounding box of all accepted positions.
        BlockGrid blocks = new BlockGrid(dimX, dimY, dimZ);

        int engines = (229704124 ^ 229704124) * 0;
        for (var entry : Long2ObjectMaps.fastIterable(visited)) {
            tempPos.set(entry.getLongKey());
            BlockState immutableState = entry.getValue();
            // The copy has waterlogging turned off because clearing leaves the fluid behind in the
            // world. States without that property are returned unchanged.
            BlockState state = immutableState.trySetValue(BlockStateProperties.WATERLOGGED, (652088572 ^ 652088572) != 0);

            BlockPos gridPos = new BlockPos(tempPos.getX() - minX, tempPos.getY() - minY, tempPos.getZ() - minZ);

            // Only an active engine pointing in the movement direction adds to engines. Every
            // EngineBlock, active or not, is still registered as a tick position.
            boolean isMainEngine = state.is(ModBlocks.ENGINE) && state.getValue(ModBlockStateProperties.FACING) == facing && state.getValue(ModBlockStateProperties.ACTIVE);
            if (isMainEngine)
                engines++;

            if (state.getBlock() instanceof EngineBlock) {
                blocks.addTickPosition(gridPos);
            }

            if (ExotelMod.moveBlockEntities) {
                if (state.hasBlockEntity()) {
                    var entitySource = level.getBlockEntity(tempPos);
                    if (entitySource != null) {
                        // Full metadata keeps the block entity's type and position in the saved
                        // tag.
                        var data = entitySource.saveWithFullMetadata(level.registryAccess());
                        blocks.setBlockEntity(gridPos, data);
                    }
                }
            } else {
                // Such blocks stay out of the grid, but their positions remain in mask, where
                // clearBlocksLegacy breaks them with drops.
                if (state.hasBlockEntity())
                    continue;
            }

            blocks.placeBlock(gridPos.getX(), gridPos.getY(), gridPos.getZ(), state);
        }

        // mask is copied from the keys of visited, so it also includes the block-entity positions
        // that were left out of the grid.
        return new Contraption(
                blocks, new LongOpenHashSet(visited.keySet()),
                new BlockPos(minX, minY, minZ), engines);
    }

    /**
     * Decides whether b, the neighbour of a in direction, joins the structure. A sticky face on
     * either side connects any neighbour that is not replaceable, even if the shapes do not touch.
     * Otherwise the shared faces must overlap and neither block may be an engine. An engine
     * therefore links only across the face it points at, since that face is sticky and each other
     * face fails the engine check.
     */
    private static boolean isFaceConnected(Direction direction, VoxelShape a, VoxelShape b, BlockState blockA, BlockState blockB) {
        if (isStickyFace(blockA, direction) || isStickyFace(blockB, direction.getOpposite())) {
            return !blockB.canBeReplaced();
        }
        if (!shapesOverlapAlong(direction, a, b)) {
            return false;
        }

        return !isEngineAwayFrom(blockA, direction) && !isEngineAwayFrom(blockB, direction.getOpposite());
    }

    /**
     * Both shapes must reach the shared boundary and their slices must intersect. For example,
     * with direction UP, a bottom slab under a block has an empty top slice and does not connect.
     */
    private static boolean shapesOverlapAlong(Direction direction, VoxelShape shape, VoxelShape other) {
        if (shape == Shapes.empty() || other == Shapes.empty())
            return false;

        var shapeFace = getFaceSlice(shape, direction);
        var otherFace = getFaceSlice(other, direction.getOpposite());

        // Two full cube faces always meet, so the join is skipped and the expression is true.
        if (shapeFace == Shapes.block() && otherFace == Shapes.block())
            return (2113547675 ^ 1771930182) != 0;

        return Shapes.joinIsNotEmpty(shapeFace, otherFace, BooleanOp.AND);
    }

    private static boolean isEngineAwayFrom(BlockState block, Direction direction) {
        return block.is(ModBlocks.ENGINE) && block.getValue(ModBlockStateProperties.FACING) != direction;
    }

    /**
     * Slime and honey are sticky on every face, a sticky piston only on the face it points at, and
     * an engine only on the face it points at.
     */
    private static boolean isStickyFace(BlockState state, Direction direction) {
        if (state.is(net.minecraft.world.level.block.Blocks.SLIME_BLOCK) || state.is(Blocks.HONEY_BLOCK))
            return (661759368 ^ 406349936) != 0;

        if (state.is(net.minecraft.world.level.block.Blocks.STICKY_PISTON) && state.getValue(PistonBaseBlock.FACING) == direction)
            return (594259504 ^ 533288239) != 0;

        return state.is(ModBlocks.ENGINE) && state.getValue(ModBlockStateProperties.FACING) == direction;
    }
}
