// Stand-in for Minecraft's Target: only the members this mod uses.
package net.minecraft.world.level.pathfinder;

public class Target {
}
