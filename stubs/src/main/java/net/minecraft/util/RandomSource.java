// Stand-in for Minecraft's RandomSource: only the members this mod uses.
package net.minecraft.util;

public class RandomSource {
}
