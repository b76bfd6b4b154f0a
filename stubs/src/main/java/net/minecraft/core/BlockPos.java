// Stand-in for Minecraft's BlockPos: only the members this mod uses.
package net.minecraft.core;

public interface BlockPos {
    public static class MutableBlockPos {
    }
    public static class TraversalNodeStatus {
    }
}
