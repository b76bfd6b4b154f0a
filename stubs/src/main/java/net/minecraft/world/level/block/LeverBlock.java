// Stand-in for Minecraft's LeverBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class LeverBlock {
}
