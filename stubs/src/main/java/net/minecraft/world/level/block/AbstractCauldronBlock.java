// Stand-in for Minecraft's AbstractCauldronBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AbstractCauldronBlock {
}
