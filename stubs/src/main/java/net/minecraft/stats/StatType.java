// Stand-in for Minecraft's StatType: only the members this mod uses.
package net.minecraft.stats;

public class StatType<T> {
}
