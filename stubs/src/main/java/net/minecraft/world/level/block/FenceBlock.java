// Stand-in for Minecraft's FenceBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class FenceBlock {
}
