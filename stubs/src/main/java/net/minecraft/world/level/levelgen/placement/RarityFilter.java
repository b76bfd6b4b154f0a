// Stand-in for Minecraft's RarityFilter: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

public class RarityFilter {
}
