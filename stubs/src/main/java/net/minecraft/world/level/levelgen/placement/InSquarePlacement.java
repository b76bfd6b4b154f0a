// Stand-in for Minecraft's InSquarePlacement: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement {
}
