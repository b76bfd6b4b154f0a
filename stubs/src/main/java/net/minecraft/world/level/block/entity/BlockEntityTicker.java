// Stand-in for Minecraft's BlockEntityTicker: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class BlockEntityTicker<T> {
}
