// Stand-in for Minecraft's LiquidBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class LiquidBlock {
}
