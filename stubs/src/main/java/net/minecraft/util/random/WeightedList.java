// Stand-in for Minecraft's WeightedList: only the members this mod uses.
package net.minecraft.util.random;

public class WeightedList<T> {
    public static class Builder {
    }
}
