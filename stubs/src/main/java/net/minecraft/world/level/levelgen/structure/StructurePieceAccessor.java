// Stand-in for Minecraft's StructurePieceAccessor: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public interface StructurePieceAccessor {
}
