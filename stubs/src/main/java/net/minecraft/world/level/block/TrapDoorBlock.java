// Stand-in for Minecraft's TrapDoorBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class TrapDoorBlock {
}
