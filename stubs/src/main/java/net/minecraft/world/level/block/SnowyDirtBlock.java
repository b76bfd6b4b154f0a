// Stand-in for Minecraft's SnowyDirtBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class SnowyDirtBlock {
}
