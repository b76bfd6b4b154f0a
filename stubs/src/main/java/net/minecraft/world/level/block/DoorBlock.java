// Stand-in for Minecraft's DoorBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class DoorBlock {
}
