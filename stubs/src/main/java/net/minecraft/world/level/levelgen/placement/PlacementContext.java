// Stand-in for Minecraft's PlacementContext: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class PlacementContext {
}
