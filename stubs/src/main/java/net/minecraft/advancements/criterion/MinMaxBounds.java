// Stand-in for Minecraft's MinMaxBounds: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class MinMaxBounds {
    public static class Doubles {
    }
    public static class Ints {
    }
}
