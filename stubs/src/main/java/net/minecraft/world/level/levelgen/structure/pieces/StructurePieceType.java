// Stand-in for Minecraft's StructurePieceType: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceType {
    public static class ContextlessType {
    }
    public static class StructureTemplateType {
    }
}
