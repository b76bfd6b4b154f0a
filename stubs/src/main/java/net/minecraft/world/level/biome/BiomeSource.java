// Stand-in for Minecraft's BiomeSource: only the members this mod uses.
package net.minecraft.world.level.biome;

public class BiomeSource {
}
