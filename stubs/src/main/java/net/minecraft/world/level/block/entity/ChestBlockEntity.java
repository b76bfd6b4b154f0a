// Stand-in for Minecraft's ChestBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity {
}
