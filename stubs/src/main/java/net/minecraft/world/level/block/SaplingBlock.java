// Stand-in for Minecraft's SaplingBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class SaplingBlock {
}
