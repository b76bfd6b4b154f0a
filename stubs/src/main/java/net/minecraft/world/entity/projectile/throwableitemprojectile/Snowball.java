// Stand-in for Minecraft's Snowball: only the members this mod uses.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class Snowball {
}
