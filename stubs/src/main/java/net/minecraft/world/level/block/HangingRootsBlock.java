// Stand-in for Minecraft's HangingRootsBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class HangingRootsBlock {
}
