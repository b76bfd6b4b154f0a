// Stand-in for Minecraft's BarrelBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class BarrelBlockEntity {
}
