// Stand-in for Minecraft's StructurePiece: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure;

public class StructurePiece {
}
