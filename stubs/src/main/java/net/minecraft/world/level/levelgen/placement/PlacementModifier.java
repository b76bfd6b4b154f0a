// Stand-in for Minecraft's PlacementModifier: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class PlacementModifier {
}
