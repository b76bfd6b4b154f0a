// Stand-in for Minecraft's TntBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class TntBlock {
}
