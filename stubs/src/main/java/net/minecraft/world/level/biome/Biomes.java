// Stand-in for Minecraft's Biomes: only the members this mod uses.
package net.minecraft.world.level.biome;

public class Biomes {
}
