// Stand-in for Minecraft's Stat: only the members this mod uses.
package net.minecraft.stats;

public class Stat<T> {
}
