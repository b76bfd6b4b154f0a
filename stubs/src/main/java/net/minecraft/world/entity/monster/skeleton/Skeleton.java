// Stand-in for Minecraft's Skeleton: only the members this mod uses.
package net.minecraft.world.entity.monster.skeleton;

public class Skeleton {
}
