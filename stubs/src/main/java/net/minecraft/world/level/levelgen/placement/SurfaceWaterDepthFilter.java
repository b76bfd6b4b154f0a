// Stand-in for Minecraft's SurfaceWaterDepthFilter: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class SurfaceWaterDepthFilter {
}
