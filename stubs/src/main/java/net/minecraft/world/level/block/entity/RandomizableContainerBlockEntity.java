// Stand-in for Minecraft's RandomizableContainerBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class RandomizableContainerBlockEntity {
}
