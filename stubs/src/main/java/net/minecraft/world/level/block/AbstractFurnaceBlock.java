// Stand-in for Minecraft's AbstractFurnaceBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AbstractFurnaceBlock {
}
