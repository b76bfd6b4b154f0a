// Stand-in for Minecraft's AbstractHurtingProjectile: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile;

public class AbstractHurtingProjectile {
}
