// Stand-in for Minecraft's Projectile: only the members this mod uses.
package net.minecraft.world.entity.projectile;

public class Projectile {
}
