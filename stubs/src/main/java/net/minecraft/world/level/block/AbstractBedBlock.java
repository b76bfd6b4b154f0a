// Stand-in for Minecraft's AbstractBedBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AbstractBedBlock {
}
