// Stand-in for Minecraft's DragonFireball: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile;

public class DragonFireball {
}
