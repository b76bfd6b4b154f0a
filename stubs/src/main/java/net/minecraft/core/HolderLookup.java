// Stand-in for Minecraft's HolderLookup: only the members this mod uses.
package net.minecraft.core;

public interface HolderLookup<T> {
    public static class Provider {
    }
    public static class RegistryLookup {
    }
}
