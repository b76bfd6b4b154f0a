// Stand-in for Minecraft's MineshaftStructure: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.structures;

public class MineshaftStructure {
    public static class Type {
    }
}
