// Stand-in for Minecraft's BlockEntityTypes: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class BlockEntityTypes {
}
