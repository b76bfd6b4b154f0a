// Stand-in for Minecraft's AbstractSkeleton: only the members this mod uses.
package net.minecraft.world.entity.monster.skeleton;

public class AbstractSkeleton {
}
