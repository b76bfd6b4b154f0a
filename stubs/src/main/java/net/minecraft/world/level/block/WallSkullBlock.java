// Stand-in for Minecraft's WallSkullBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class WallSkullBlock {
}
