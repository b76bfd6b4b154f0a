// Stand-in for Minecraft's WeightedPressurePlateBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class WeightedPressurePlateBlock {
}
