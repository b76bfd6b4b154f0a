// Stand-in for Minecraft's NoiseBasedChunkGenerator: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class NoiseBasedChunkGenerator {
}
