// Stand-in for Minecraft's StairBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class StairBlock {
}
