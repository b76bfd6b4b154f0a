// Stand-in for Minecraft's Target: only the members this mod uses.
package net.minecraft.world.level.pathfinder;

public class Target extends Node {
    public Target(int x, int y, int z) {
        super(x, y, z);
    }
}
