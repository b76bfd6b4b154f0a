// Stand-in for Minecraft's BasePressurePlateBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class BasePressurePlateBlock {
}
