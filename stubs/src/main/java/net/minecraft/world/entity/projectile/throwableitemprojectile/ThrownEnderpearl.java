// Stand-in for Minecraft's ThrownEnderpearl: only the members this mod uses.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class ThrownEnderpearl {
}
