// Stand-in for Minecraft's PotDecorations: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class PotDecorations {
}
