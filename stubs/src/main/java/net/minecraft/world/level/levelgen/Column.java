// Stand-in for Minecraft's Column: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class Column {
    public static class Range {
    }
}
