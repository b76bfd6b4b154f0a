// Stand-in for Minecraft's HolderGetter: only the members this mod uses.
package net.minecraft.core;

public class HolderGetter<T> {
}
