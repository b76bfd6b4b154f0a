// Stand-in for Minecraft's ContainerEntity: only the members this mod uses.
package net.minecraft.world.entity.vehicle;

public interface ContainerEntity {
}
