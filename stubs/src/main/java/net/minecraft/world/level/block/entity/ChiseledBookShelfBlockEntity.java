// Stand-in for Minecraft's ChiseledBookShelfBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class ChiseledBookShelfBlockEntity {
}
