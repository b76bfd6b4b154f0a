// Stand-in for Minecraft's HopperBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class HopperBlockEntity {
}
