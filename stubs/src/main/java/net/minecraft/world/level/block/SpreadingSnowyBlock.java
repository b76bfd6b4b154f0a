// Stand-in for Minecraft's SpreadingSnowyBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class SpreadingSnowyBlock {
}
