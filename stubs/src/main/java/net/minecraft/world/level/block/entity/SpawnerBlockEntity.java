// Stand-in for Minecraft's SpawnerBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class SpawnerBlockEntity {
}
