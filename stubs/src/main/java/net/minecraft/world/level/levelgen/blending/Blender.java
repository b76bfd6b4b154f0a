// Stand-in for Minecraft's Blender: only the members this mod uses.
package net.minecraft.world.level.levelgen.blending;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.chunk.CarvingMask;

public class Blender {
    private static final Blender EMPTY = new Blender();

    public static Blender empty() { return EMPTY; }
    /**
     * Always empty here, unlike Minecraft.
     */
    public static Blender of(WorldGenRegion region) { return EMPTY; }
    public CarvingMask.Filter getCarvingFilter() { return (x, y, z) -> false; }
}
