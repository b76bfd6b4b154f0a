// Stand-in for Minecraft's EndRodBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class EndRodBlock {
}
