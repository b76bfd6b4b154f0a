// Stand-in for Minecraft's MineshaftPieces: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.structures;

public class MineshaftPieces {
    public static class MineShaftCorridor {
    }
    public static class MineShaftCrossing {
    }
    public static class MineShaftPiece {
    }
}
