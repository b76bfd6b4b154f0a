// Stand-in for Minecraft's RepeatingPlacement: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class RepeatingPlacement {
}
