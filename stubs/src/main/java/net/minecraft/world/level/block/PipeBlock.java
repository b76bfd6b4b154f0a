// Stand-in for Minecraft's PipeBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class PipeBlock {
}
