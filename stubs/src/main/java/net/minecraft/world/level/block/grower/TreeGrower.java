// Stand-in for Minecraft's TreeGrower: only the members this mod uses.
package net.minecraft.world.level.block.grower;

public class TreeGrower {
}
