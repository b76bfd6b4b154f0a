// Stand-in for Minecraft's NoiseChunk: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class NoiseChunk {
}
