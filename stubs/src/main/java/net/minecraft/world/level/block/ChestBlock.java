// Stand-in for Minecraft's ChestBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class ChestBlock {
}
