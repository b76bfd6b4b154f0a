// Stand-in for Minecraft's Block: only the members this mod uses.
package net.minecraft.world.level.block;

public class Block {
}
