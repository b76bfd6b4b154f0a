// Stand-in for Minecraft's CandleBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CandleBlock {
}
