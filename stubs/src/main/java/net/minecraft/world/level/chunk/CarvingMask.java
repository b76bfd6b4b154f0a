// Stand-in for Minecraft's CarvingMask: only the members this mod uses.
package net.minecraft.world.level.chunk;

public class CarvingMask {
    public static class Filter {
    }
}
