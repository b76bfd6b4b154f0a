// Stand-in for Minecraft's Weighted: only the members this mod uses.
package net.minecraft.util.random;

public class Weighted<T> {
}
