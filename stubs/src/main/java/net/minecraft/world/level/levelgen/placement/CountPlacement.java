// Stand-in for Minecraft's CountPlacement: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class CountPlacement {
}
