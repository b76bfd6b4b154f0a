// Stand-in for Minecraft's Brain: only the members this mod uses.
package net.minecraft.world.entity.ai;

public class Brain<T> {
    public static class Packed {
    }
    public static class Provider {
    }
}
