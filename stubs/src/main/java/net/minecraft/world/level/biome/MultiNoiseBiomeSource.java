// Stand-in for Minecraft's MultiNoiseBiomeSource: only the members this mod uses.
package net.minecraft.world.level.biome;

public class MultiNoiseBiomeSource {
}
