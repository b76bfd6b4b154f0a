// Stand-in for Minecraft's HeightRangePlacement: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class HeightRangePlacement {
}
