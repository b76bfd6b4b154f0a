// Stand-in for Minecraft's MultifaceBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class MultifaceBlock {
}
