// Stand-in for Minecraft's FixedBiomeSource: only the members this mod uses.
package net.minecraft.world.level.biome;

public class FixedBiomeSource {
}
