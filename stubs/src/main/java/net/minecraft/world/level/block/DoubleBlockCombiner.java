// Stand-in for Minecraft's DoubleBlockCombiner: only the members this mod uses.
package net.minecraft.world.level.block;

public class DoubleBlockCombiner {
    public static class Combiner {
    }
    public static class NeighborCombineResult {
    }
}
