// Stand-in for Minecraft's LargeFireball: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile;

public class LargeFireball {
}
