// Stand-in for Minecraft's IdMap: only the members this mod uses.
package net.minecraft.core;

public class IdMap<T> {
}
