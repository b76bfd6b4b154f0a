// Stand-in for Minecraft's SkullBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class SkullBlockEntity {
}
