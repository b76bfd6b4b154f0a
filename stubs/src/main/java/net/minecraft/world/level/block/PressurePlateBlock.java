// Stand-in for Minecraft's PressurePlateBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class PressurePlateBlock {
}
