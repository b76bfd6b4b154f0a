// Stand-in for Minecraft's RandomOffsetPlacement: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class RandomOffsetPlacement {
}
