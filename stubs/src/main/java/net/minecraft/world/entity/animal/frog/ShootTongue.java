// Stand-in for Minecraft's ShootTongue: only the members this mod uses.
package net.minecraft.world.entity.animal.frog;

public class ShootTongue {
}
