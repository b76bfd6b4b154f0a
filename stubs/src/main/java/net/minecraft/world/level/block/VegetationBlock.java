// Stand-in for Minecraft's VegetationBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class VegetationBlock {
}
