// Stand-in for Minecraft's FlowerBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class FlowerBlock {
}
