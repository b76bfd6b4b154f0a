// Stand-in for Minecraft's SkullBlock: only the members this mod uses.
package net.minecraft.world.level.block;

public class SkullBlock {
    public static class Type {
    }
    public static class Types {
    }
}
