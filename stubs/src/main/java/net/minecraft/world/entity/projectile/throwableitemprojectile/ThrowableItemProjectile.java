// Stand-in for Minecraft's ThrowableItemProjectile: only the members this mod uses.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class ThrowableItemProjectile {
}
