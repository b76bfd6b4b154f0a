// Stand-in for Minecraft's Node: only the members this mod uses.
package net.minecraft.world.level.pathfinder;

public class Node {
}
