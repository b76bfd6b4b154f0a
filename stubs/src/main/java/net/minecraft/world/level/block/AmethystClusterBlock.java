// Stand-in for Minecraft's AmethystClusterBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AmethystClusterBlock {
}
