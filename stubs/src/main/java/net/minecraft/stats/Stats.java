// Stand-in for Minecraft's Stats: only the members this mod uses.
package net.minecraft.stats;

public class Stats {
}
