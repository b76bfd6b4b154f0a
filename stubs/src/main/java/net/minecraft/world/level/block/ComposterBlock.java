// Stand-in for Minecraft's ComposterBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class ComposterBlock {
}
