// Stand-in for Minecraft's NonNullList: only the members this mod uses.
package net.minecraft.core;

public class NonNullList<T> {
}
