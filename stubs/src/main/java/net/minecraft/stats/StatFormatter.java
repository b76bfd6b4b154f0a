// Stand-in for Minecraft's StatFormatter: only the members this mod uses.
package net.minecraft.stats;

public class StatFormatter {
}
