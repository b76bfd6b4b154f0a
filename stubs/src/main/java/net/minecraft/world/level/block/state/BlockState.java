// Stand-in for Minecraft's BlockState: only the members this mod uses.
package net.minecraft.world.level.block.state;

public class BlockState {
}
