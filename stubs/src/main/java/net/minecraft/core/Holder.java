// Stand-in for Minecraft's Holder: only the members this mod uses.
package net.minecraft.core;

public interface Holder<T> {
    public static class Reference {
    }
}
