/*
 * A structure piece with helpers for placing a loot-filled ModBlocks2.warpedChest. postProcess
 * places nothing and no extra save data is written. createChest turns piece-local coordinates into
 * a world position with getWorldPos and passes it to placeChest. placeChest sets the block state
 * and attaches a loot table with a random seed to the chest block entity.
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

public class LootChestPiece extends StructurePiece {
        public LootChestPiece(StructurePieceType type, int genDepth, BoundingBox box) {
            super(type, genDepth, box);
        }

        public LootChestPiece(StructurePieceType type, CompoundTag tag) {
            super(type, tag);
        }

        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        }

        @Override
        public void postProcess(WorldGenLevel level, StructureManager manager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        }

        protected boolean createChest(WorldGenLevel level, BoundingBox box, RandomSource random, int x, int y, int z, ResourceKey<LootTable> lootTable) {
            BlockPos blockPos = this.getWorldPos(x, y, z);
            return this.placeChest(level, box, random, blockPos, lootTable, null);
        }

        protected boolean placeChest(ServerLevelAccessor level, BoundingBox box, RandomSource random, BlockPos pos, ResourceKey<LootTable> lootTable, @Nullable BlockState block) {
            // Returns false if the position is outside the box or already holds this chest, so a
            // position inside the box gets a chest and loot table only once.
            if (box.isInside(pos) && !level.getBlockState(pos).is(ModBlocks2.warpedChest)) {
                if (block == null) {
                    // With no state given, the chest's default state is reoriented by
                    // StructurePiece.reorient.
                    block = reorient(level, pos, ModBlocks2.warpedChest.defaultBlockState());
                }

                // Flag 2 sends the change to clients without triggering neighbour updates.
                level.setBlock(pos, block, 2);
                BlockEntity blockEntity = level.getBlockEntity(pos);
                // The loot table and a seed from the piece's random are stored on the chest, so
                // its contents are rolled later rather than placed now.
                if (blockEntity instanceof ChestBlockEntity) {
                    ((ChestBlockEntity)blockEntity).setLootTable(lootTable, random.nextLong());
                }

                return true;
            } else {
                return false;
            }
        }
    }
