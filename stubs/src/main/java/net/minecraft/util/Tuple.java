// Stand-in for Minecraft's Tuple: only the members this mod uses.
package net.minecraft.util;

public class Tuple<T, U> {
}
