// Stand-in for Minecraft's PointedDripstoneBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class PointedDripstoneBlock {
}
