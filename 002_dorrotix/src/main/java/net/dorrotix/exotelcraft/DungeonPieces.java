package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

// The pieces of the dungeon built by StartStructure; ModStructurePieces registers each one's type.
// A piece loaded back from a saved structure keeps the bounds its tag gives.
public class DungeonPieces {
    // Id handed to the next piece generated; StartStructure resets it before each attempt
    private static int nextPieceId;

    public static void resetPieceIds() {
        // Ids restart at 0 for each attempt, so they order pieces within one dungeon only.
        nextPieceId = 0;
    }

    public abstract static class DungeonPiece extends StructurePiece {
        // Order in which the piece was generated, or -1 for a piece loaded from a saved tag
        public final int pieceId;

        protected DungeonPiece(StructurePieceType type, CompoundTag tag) {
            super(type, tag);
            // Ids are never saved, so a piece loaded from a tag cannot regain its generation
            // order.
            this.pieceId = -1;
        }

        protected DungeonPiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
            super(type, genDepth, boundingBox);
            // Takes the counter then advances it; after a reset the first three pieces get 0, 1
            // and 2.
            this.pieceId = nextPieceId++;
        }

        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        }

        @Override
        public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
                BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        }
    }

    /**
     * The piece types have only the tag constructor, the one used to load a piece back from saved
     * data.
     */
    public static class ChestCorridor extends DungeonPiece {
        public ChestCorridor(CompoundTag tag) {
            super(ModStructurePieces.chestCorridorType, tag);
        }
    }

    public static class FillerCorridor extends DungeonPiece {
        public FillerCorridor(CompoundTag tag) {
            super(ModStructurePieces.fillerCorridorType, tag);
        }
    }

    public static class FiveCrossing extends DungeonPiece {
        public FiveCrossing(CompoundTag tag) {
            super(ModStructurePieces.fiveCrossingType, tag);
        }
    }

    public static class LeftTurn extends DungeonPiece {
        public LeftTurn(CompoundTag tag) {
            super(ModStructurePieces.leftTurnType, tag);
        }
    }

    public static class Library extends DungeonPiece {
        public Library(CompoundTag tag) {
            super(ModStructurePieces.libraryType, tag);
        }
    }

    public static class BossRoom extends DungeonPiece {
        public BossRoom(CompoundTag tag) {
            super(ModStructurePieces.bossRoomType, tag);
        }
    }

    public static class PrisonHall extends DungeonPiece {
        public PrisonHall(CompoundTag tag) {
            super(ModStructurePieces.prisonHallType, tag);
        }
    }

    public static class RightTurn extends DungeonPiece {
        public RightTurn(CompoundTag tag) {
            super(ModStructurePieces.rightTurnType, tag);
        }
    }

    public static class RoomCrossing extends DungeonPiece {
        public RoomCrossing(CompoundTag tag) {
            super(ModStructurePieces.roomCrossingType, tag);
        }
    }

    public static class StairsDown extends DungeonPiece {
        public StairsDown(CompoundTag tag) {
            super(ModStructurePieces.stairsDownType, tag);
        }
    }

    public static class Straight extends DungeonPiece {
        public Straight(CompoundTag tag) {
            super(ModStructurePieces.straightType, tag);
        }
    }

    public static class StraightStairsDown extends DungeonPiece {
        public StraightStairsDown(CompoundTag tag) {
            super(ModStructurePieces.straightStairsDownType, tag);
        }
    }
    public static class StartPiece extends DungeonPiece {
        // Pieces added but not yet expanded; StartStructure expands them in random order
        public final List<StructurePiece> pieces = new ArrayList<>();
        // The piece the dungeon is built around; StartStructure retries until one has been placed
        public StructurePiece anchor;

        public StartPiece(CompoundTag tag) {
            super(ModStructurePieces.startPieceType, tag);
        }

        // Starts the dungeon at the given block column; the builder moves it below sea level afterwards
        public StartPiece(RandomSource random, int x, int z) {
            // A one-block box at y 0 in the given column with depth 0; random is not used here.
            super(ModStructurePieces.startPieceType, 0, new BoundingBox(x, 0, z, x, 0, z));
        }
    }
}
