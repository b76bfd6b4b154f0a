// Stand-in for Minecraft's PathfinderMob: only the members this mod uses.
package net.minecraft.world.entity;

public class PathfinderMob {
}
