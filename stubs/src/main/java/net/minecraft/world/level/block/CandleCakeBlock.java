// Stand-in for Minecraft's CandleCakeBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class CandleCakeBlock {
}
