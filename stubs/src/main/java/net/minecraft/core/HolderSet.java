// Stand-in for Minecraft's HolderSet: only the members this mod uses.
package net.minecraft.core;

public class HolderSet<T> {
    public static class Named {
    }
}
