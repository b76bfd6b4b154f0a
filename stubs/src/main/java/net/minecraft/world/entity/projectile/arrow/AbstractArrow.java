// Stand-in for Minecraft's AbstractArrow: only the members this mod uses.
package net.minecraft.world.entity.projectile.arrow;

public class AbstractArrow {
}
