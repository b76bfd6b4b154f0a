// Stand-in for Minecraft's MineshaftPieces: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class MineshaftPieces {
    public static class MineShaftPiece extends StructurePiece {
        protected MineshaftStructure.Type type;

        public MineShaftPiece(StructurePieceType pieceType, int genDepth, MineshaftStructure.Type type, BoundingBox boundingBox) {
            super(pieceType, genDepth, boundingBox);
            this.type = type;
        }

        /**
         * The tag is not read, so type stays null, unlike Minecraft, which reads the mineshaft
         * type from it.
         */
        public MineShaftPiece(StructurePieceType pieceType, CompoundTag tag) {
            super(pieceType, tag);
        }

        protected boolean isSupportingBox(BlockGetter level, BoundingBox box, int minX, int maxX, int y, int z) { return false; }
    }

    public static class MineShaftCorridor extends MineShaftPiece {
        public MineShaftCorridor(StructurePieceType pieceType, int genDepth, MineshaftStructure.Type type, BoundingBox boundingBox) {
            super(pieceType, genDepth, type, boundingBox);
        }
    }

    public static class MineShaftCrossing extends MineShaftPiece {
        public MineShaftCrossing(StructurePieceType pieceType, int genDepth, MineshaftStructure.Type type, BoundingBox boundingBox) {
            super(pieceType, genDepth, type, boundingBox);
        }
    }
}
