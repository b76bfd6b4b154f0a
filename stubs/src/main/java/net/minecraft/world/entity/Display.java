// Stand-in for Minecraft's Display: only the members this mod uses.
package net.minecraft.world.entity;

public class Display {
    public static class BlockDisplay {
    }
}
