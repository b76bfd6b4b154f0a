// Stand-in for Minecraft's PistonBaseBlock: only the members this mod uses.
package net.minecraft.world.level.block.piston;

public class PistonBaseBlock {
}
