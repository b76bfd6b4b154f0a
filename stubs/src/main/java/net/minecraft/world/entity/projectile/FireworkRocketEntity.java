// Stand-in for Minecraft's FireworkRocketEntity: only the members this mod uses.
package net.minecraft.world.entity.projectile;

public class FireworkRocketEntity {
}
