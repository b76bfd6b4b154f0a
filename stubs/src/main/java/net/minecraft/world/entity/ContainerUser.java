// Stand-in for Minecraft's ContainerUser: only the members this mod uses.
package net.minecraft.world.entity;

public interface ContainerUser {
    LivingEntity getLivingEntity();
}
