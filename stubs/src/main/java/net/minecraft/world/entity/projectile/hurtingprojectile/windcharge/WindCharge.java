// Stand-in for Minecraft's WindCharge: only the members this mod uses.
package net.minecraft.world.entity.projectile.hurtingprojectile.windcharge;

public class WindCharge {
}
