// Stand-in for Minecraft's FlowerPotBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class FlowerPotBlock {
}
