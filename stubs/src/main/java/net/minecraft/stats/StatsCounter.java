// Stand-in for Minecraft's StatsCounter: only the members this mod uses.
package net.minecraft.stats;

public class StatsCounter {
}
