// Stand-in for Minecraft's LeavesBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class LeavesBlock {
}
