// Stand-in for Minecraft's SpreadingSnowyDirtBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class SpreadingSnowyDirtBlock {
}
