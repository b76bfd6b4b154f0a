// Stand-in for Minecraft's StructureManager: only the members this mod uses.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.SectionPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import org.jspecify.annotations.Nullable;

public class StructureManager {
    private static final StructureStart INVALID_START = new StructureStart(null, new ChunkPos(0, 0), 0, new PiecesContainer(List.of()));

    /**
     * All three lookups return an empty start with no pieces, whatever is at pos; Minecraft
     * searches the chunk's structure references.
     */
    public StructureStart getStructureWithPieceAt(BlockPos pos, Predicate<Holder<Structure>> predicate) { return INVALID_START; }
    public StructureStart getStructureWithPieceAt(BlockPos pos, TagKey<Structure> tag) { return INVALID_START; }
    public StructureStart getStructureWithPieceAt(BlockPos pos, HolderSet<Structure> structures) { return INVALID_START; }
    public @Nullable StructureStart getStartForStructure(SectionPos sectionPos, Structure structure, ChunkAccess chunk) { return null; }
    public @Nullable StructureStart getStartForStructure(Structure structure, ChunkAccess chunk) { return null; }
}
