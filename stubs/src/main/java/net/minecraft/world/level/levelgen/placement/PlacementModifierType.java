// Stand-in for Minecraft's PlacementModifierType: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class PlacementModifierType<T> {
}
