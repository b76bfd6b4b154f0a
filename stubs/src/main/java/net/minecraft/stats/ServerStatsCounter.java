// Stand-in for Minecraft's ServerStatsCounter: only the members this mod uses.
package net.minecraft.stats;

public class ServerStatsCounter {
}
