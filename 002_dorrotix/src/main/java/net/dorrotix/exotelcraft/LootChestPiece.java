/*
 * Structure piece that places the mod's own loot chest block during world generation.
 * placeLootChestAtOffset turns piece-local coordinates into a world position and hands it to
 * placeLootChest. That method writes only inside the given bounding box and skips positions that
 * already hold such a chest. It then gives the chest a loot table with a seed drawn from the
 * generation random. The piece saves no extra data, and its own postProcess places nothing, so
 * chests appear only where these helpers are called.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jspecify.annotations.Nullable;
import net.minecraft.world.level.block.Block;

public class LootChestPiece extends StructurePiece {
    public LootChestPiece(StructurePieceType structurePieceType, CompoundTag compoundTag) {
        super(structurePieceType, compoundTag);
    }

    /**
     * The class has no fields of its own, so the tag constructor's call to the base class restores
     * everything this piece needs.
     */
    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext structurePieceSerializationContext, CompoundTag compoundTag) {
    }

    @Override
    public void postProcess(WorldGenLevel worldGenLevel, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource randomSource, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos blockPos) {
    }

    protected boolean placeLootChest(ServerLevelAccessor serverLevelAccessor, BoundingBox boundingBox, RandomSource randomSource, BlockPos blockPos, ResourceKey<LootTable> resourceKey, @Nullable BlockState blockState) {
        // The bounds check keeps writes inside the box being generated. The block check stops a
        // second pass over the same position from replacing an existing chest and re-rolling its
        // loot.
        if (boundingBox.isInside(blockPos) && !serverLevelAccessor.getBlockState(blockPos).is(ModBlocks.LOOT_CHEST)) {
            if (blockState == null) {
                // When no state is passed, the default chest state is turned by the inherited
                // reorient helper before it is placed.
                blockState = reorient(serverLevelAccessor, blockPos, ModBlocks.LOOT_CHEST.defaultBlockState());
            }

            serverLevelAccessor.setBlock(blockPos, blockState, Block.UPDATE_CLIENTS);
            BlockEntity blockentity = serverLevelAccessor.getBlockEntity(blockPos);
            // If the block at the position has no chest entity, the block is still placed, no loot
            // table is set and the method still returns true.
            if (blockentity instanceof ChestBlockEntity) {
                ((ChestBlockEntity)blockentity).setLootTable(resourceKey, randomSource.nextLong());
            }

            // Evaluates to true, reporting that a chest was placed.
            return (0x1ceadf8 ^ 0x9b997993) != 0;
        } else {
            // Evaluates to false, because a value XORed with itself is zero: the position was
            // outside the box or already held a chest.
            return (0x1ceadf8 ^ 0x1ceadf8) != 0;
        }
    }

    protected LootChestPiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        super(type, genDepth, boundingBox);
    }

    protected boolean placeLootChestAtOffset(WorldGenLevel level, BoundingBox chunkBB, RandomSource random, int x, int y, int z, ResourceKey<LootTable> lootTableId) {
        // getWorldPos applies this piece's orientation and bounding-box origin to the local
        // offset. The null state leaves orientation to placeLootChest.
        BlockPos pos = this.getWorldPos(x, y, z);
        return placeLootChest(level, chunkBB, random, pos, lootTableId, null);
    }
}
