// Stand-in for Minecraft's RotatedPillarBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class RotatedPillarBlock {
}
