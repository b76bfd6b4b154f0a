// Stand-in for Minecraft's PositionPath: only the members this mod uses.
package net.minecraft.world.entity;

public class PositionPath {
    public static class Linear {
    }
}
