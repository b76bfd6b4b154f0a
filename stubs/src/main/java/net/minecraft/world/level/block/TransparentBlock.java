// Stand-in for Minecraft's TransparentBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class TransparentBlock {
}
