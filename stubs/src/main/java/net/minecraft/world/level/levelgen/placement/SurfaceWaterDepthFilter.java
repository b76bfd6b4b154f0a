// Stand-in for Minecraft's SurfaceWaterDepthFilter: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

/**
 * Filters nothing here, unlike Minecraft.
 */
public class SurfaceWaterDepthFilter extends PlacementModifier {
    private final int maxWaterDepth;

    private SurfaceWaterDepthFilter(int maxWaterDepth) {
        this.maxWaterDepth = maxWaterDepth;
    }

    public static SurfaceWaterDepthFilter forMaxDepth(int maxWaterDepth) { return new SurfaceWaterDepthFilter(maxWaterDepth); }
}
