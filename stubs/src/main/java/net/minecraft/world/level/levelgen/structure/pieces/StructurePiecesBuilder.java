// Stand-in for Minecraft's StructurePiecesBuilder: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePiecesBuilder {
}
