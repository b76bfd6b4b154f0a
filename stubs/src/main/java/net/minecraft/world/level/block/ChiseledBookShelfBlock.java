// Stand-in for Minecraft's ChiseledBookShelfBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class ChiseledBookShelfBlock {
}
