// Stand-in for Minecraft's ContainerOpenersCounter: only the members this mod uses.
package net.minecraft.world.level.block.entity;

public class ContainerOpenersCounter {
}
