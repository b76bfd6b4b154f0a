// Stand-in for Minecraft's PathType: only the members this mod uses.
package net.minecraft.world.level.pathfinder;

public class PathType {
}
