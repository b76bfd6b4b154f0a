// Stand-in for Minecraft's LivingEntity: only the members this mod uses.
package net.minecraft.world.entity;

public class LivingEntity {
}
