// Stand-in for Minecraft's BlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
