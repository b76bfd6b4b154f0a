// Stand-in for Minecraft's WitherSkeleton: only the members this mod uses.
package net.minecraft.world.entity.monster.skeleton;

public class WitherSkeleton {
}
