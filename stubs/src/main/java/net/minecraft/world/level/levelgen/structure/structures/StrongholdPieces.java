// Stand-in for Minecraft's StrongholdPieces: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class StrongholdPieces {
    public static class PortalRoom extends StructurePiece {
        public PortalRoom(StructurePieceType pieceType, int genDepth, BoundingBox boundingBox) {
            super(pieceType, genDepth, boundingBox);
        }
    }
}
