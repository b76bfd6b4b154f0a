// Stand-in for Minecraft's ThrownTrident: only the members this mod uses.
package net.minecraft.world.entity.projectile.arrow;

public class ThrownTrident {
}
