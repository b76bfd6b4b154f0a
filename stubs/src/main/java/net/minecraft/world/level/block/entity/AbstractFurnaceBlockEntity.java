// Stand-in for Minecraft's AbstractFurnaceBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class AbstractFurnaceBlockEntity {
}
