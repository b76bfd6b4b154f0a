// Stand-in for Minecraft's ProjectileUtil: only the members this mod uses.
package net.minecraft.world.entity.projectile;

public class ProjectileUtil {
}
