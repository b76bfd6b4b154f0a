// Stand-in for Minecraft's DropperBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class DropperBlockEntity {
}
