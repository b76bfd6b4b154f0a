// Stand-in for Minecraft's BlockPredicate: only the members this mod uses.
package net.minecraft.world.level.levelgen.blockpredicates;

public class BlockPredicate {
}
