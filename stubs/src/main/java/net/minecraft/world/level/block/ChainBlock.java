// Stand-in for Minecraft's ChainBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class ChainBlock {
}
