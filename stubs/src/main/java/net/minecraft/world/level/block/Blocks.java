// Stand-in for Minecraft's Blocks: only the members this mod uses.
package net.minecraft.world.level.block;

public class Blocks {
}
