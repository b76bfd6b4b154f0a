// Stand-in for Minecraft's AirBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AirBlock {
}
