// Stand-in for Minecraft's TrappedChestBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class TrappedChestBlock {
}
