// Stand-in for Minecraft's StructurePiece: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class StructurePiece {
    protected static final BlockState CAVE_AIR = Blocks.CAVE_AIR.defaultBlockState();
    protected final StructurePieceType type;
    protected BoundingBox boundingBox;
    protected int genDepth;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    /**
     * The tag is ignored here, so the box is all zeros and the depth is 0, unlike Minecraft, which
     * reads both from the tag.
     */
    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, 0, new BoundingBox(0, 0, 0, 0, 0, 0));
    }

    public static BlockState reorient(BlockGetter level, BlockPos pos, BlockState state) { return state; }

    public BoundingBox getBoundingBox() { return boundingBox; }
    public StructurePieceType getType() { return type; }
    public int getGenDepth() { return genDepth; }
    public void addChildren(StructurePiece piece, StructurePieceAccessor accessor, RandomSource random) {}
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {}
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {}
    /**
     * Places nothing here, unlike Minecraft, which sets the block when the position falls inside
     * the box.
     */
    protected void placeBlock(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox box) {}
    protected BlockPos.MutableBlockPos getWorldPos(int x, int y, int z) { return new BlockPos.MutableBlockPos(x, y, z); }
    protected static boolean isReplaceableByStructures(BlockState state) { return false; }
    protected boolean maybeGenerateBlock(WorldGenLevel level, BoundingBox box, RandomSource random, float chance, int x, int y, int z, BlockState state) { return false; }
    protected BlockState getBlock(BlockGetter level, int x, int y, int z, BoundingBox box) { return null; }
    protected boolean isInterior(LevelReader level, int x, int y, int z, BoundingBox box) { return false; }
    protected void generateBox(WorldGenLevel level, BoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState boundaryState, BlockState insideState, boolean existingOnly) {}
}
