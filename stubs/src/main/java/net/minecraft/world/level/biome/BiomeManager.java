// Stand-in for Minecraft's BiomeManager: only the members this mod uses.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
