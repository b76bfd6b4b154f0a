// Stand-in for Minecraft's BaseContainerBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class BaseContainerBlockEntity {
}
