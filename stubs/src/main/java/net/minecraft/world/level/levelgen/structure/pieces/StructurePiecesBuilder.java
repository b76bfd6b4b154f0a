// Stand-in for Minecraft's StructurePiecesBuilder: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePieceAccessor;

public class StructurePiecesBuilder implements StructurePieceAccessor {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void addPiece(StructurePiece piece) { pieces.add(piece); }
    public boolean isEmpty() { return pieces.isEmpty(); }
    public void clear() { pieces.clear(); }
    /**
     * Moves no pieces and returns 0, unlike Minecraft, which shifts every piece down.
     */
    public int moveBelowSeaLevel(int seaLevel, int minY, RandomSource random, int offset) { return 0; }
    public PiecesContainer build() { return new PiecesContainer(List.copyOf(pieces)); }
}
