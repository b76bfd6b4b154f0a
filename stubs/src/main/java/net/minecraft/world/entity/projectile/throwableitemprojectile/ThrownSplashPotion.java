// Stand-in for Minecraft's ThrownSplashPotion: only the members this mod uses.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

public class ThrownSplashPotion {
}
