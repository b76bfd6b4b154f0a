// Stand-in for Minecraft's AmethystBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class AmethystBlock {
}
