// Stand-in for Minecraft's EyeOfEnder: only the members this mod uses.
package net.minecraft.world.entity.projectile;

public class EyeOfEnder {
}
